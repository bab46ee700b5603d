/*
 * Turns a click on a season tab into an onSeasonSelected call carrying that tab's seasonNumber.
 */
package solvotor.pro.activity.ui.screens

import kotlin.jvm.functions.Function0

internal class SeasonTabClickAction(
    val onSeasonSelected: (String) -> Unit,
    val tab: SeasonTab
) : Function0<Unit> {
    override fun invoke() {
        onSeasonSelected.invoke(tab.seasonNumber)
    }
}
