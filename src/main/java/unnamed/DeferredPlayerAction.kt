/*
 * Runs one of three deferred player steps chosen by mode, each using the stored position. Mode 0
 * reflectively calls a private position-advancing lambda on an audio event dispatcher. Mode 1
 * restarts playback in an ExoPlayerActivity. Any other mode reflectively calls a private preload
 * lambda on a PreloadMediaSource.
 */
package unnamed

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import solvotor.pro.activity.ExoPlayerActivity

class DeferredPlayerAction(
    val target: Any?,
    val position: Long,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The method is looked up by its generated name and primitive long parameter on
                // every run; if no such method exists, getDeclaredMethod throws
                // NoSuchMethodException.
                AudioRendererEventListener.EventDispatcher::class.java.getDeclaredMethod("lambda\$positionAdvancing\$3", Long::class.javaPrimitiveType).apply { isAccessible = true }.invoke(
                    target as AudioRendererEventListener.EventDispatcher,
                    position
                )
            }
            1 -> {
                val z = target as ExoPlayerActivity
                // A finishing activity is skipped, so a late post does not restart its player.
                if (z.isFinishing) {
                    return
                }
                val exoPlayer = z.player
                if (exoPlayer != null) {
                    exoPlayer.prepare()
                    // For the "episodes" type no seek is made, so playback keeps the player's own
                    // position; every other type jumps to the stored position.
                    if (z.playerType != "episodes") {
                        exoPlayer.seekTo(position)
                    }
                    exoPlayer.playWhenReady = true
                }
            }
            else -> {
                PreloadMediaSource::class.java.getDeclaredMethod("lambda\$preload\$0", Long::class.javaPrimitiveType).apply { isAccessible = true }.invoke(target as PreloadMediaSource, position)
            }
        }
    }
}
