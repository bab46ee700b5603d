/*
 * A function object that ignores its argument and always returns null.
 */
package solvotor.pro.activity.ui.screens

class MovieCastRowDefaultKey : Function1<Any?, Any?> {
    @Override
    override fun invoke(actor: Any?): Any? {
        return null
    }
}
