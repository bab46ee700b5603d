/*
 * When invoked, writes the captured text into the activity's selectedGameTitle value.
 */
package solvotor.pro.activity

class GamesTodayItemClickLambda(private val activity: GamesTodayActivity, private val text: kotlin.String) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        activity.selectedGameTitle.value = text
    }
}
