/*
 * Key callback for the recommendations row; it returns null for any item.
 */
package solvotor.pro.activity.ui.screens

class RecommendationRowKey : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {
        return null
    }
}
