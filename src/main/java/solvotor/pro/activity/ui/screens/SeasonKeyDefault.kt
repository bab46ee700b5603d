/*
 * Function that returns null for every item, including null.
 */
package solvotor.pro.activity.ui.screens

class SeasonKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
