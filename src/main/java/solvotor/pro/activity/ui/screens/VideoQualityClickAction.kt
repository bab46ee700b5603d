/*
 * Binds one video quality to a selection callback; invoking this no-argument function calls
 * onSelect with that stored quality.
 */
package solvotor.pro.activity.ui.screens

import solvotor.pro.utils.player.PlayerUtils
import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class VideoQualityClickAction(
    private val onSelect: (PlayerUtils.VideoQuality) -> Unit,
    private val quality: PlayerUtils.VideoQuality
) : Function0<Unit> {
    override fun invoke() {
        onSelect(quality)
    }
}
