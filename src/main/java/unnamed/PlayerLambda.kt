/*
 * Routes one player-screen callback by tag, reading the activity's player and UI state fresh on
 * each call. Tags 0, 3, 4 and 5 act only when a player exists, while 8 and 9 also reset a UI flag
 * whether or not one exists. Tags 6 and 10 build the player view and store it on the activity, and
 * tags 7 and 11 bind it to the current player. Tag 1 yields a DisposableEffect dispose object, and
 * tag 2 shows a program title.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.common.C
import solvotor.pro.activity.ExoPlayerLiveActivity
import solvotor.pro.activity.`ExoPlayerLiveActivity$onCreate$2$1$invoke$lambda$33$lambda$32$$inlined$onDispose$1`
import solvotor.pro.activity.ui.screens.EpgProgram
import solvotor.pro.activity.ui.screens.PlayerTrackOption
import solvotor.pro.utils.player.BrightnessVolumeControl
import solvotor.pro.utils.player.CustomPlayerView
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.SubtitleTrack
import solvotor.pro.utils.player.TrackSelectorManager

/**
 * The tag is fixed at construction. p1 must have the type that the chosen branch casts to, or
 * invoke throws ClassCastException.
 */
class PlayerLambda(
    val tag: Int,
    val activity: ExoPlayerLiveActivity
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (tag) {

            // -------------------------------------------------------------
            // LAMBDA 0: Seek to a fraction of the duration
            // -------------------------------------------------------------
            0 -> {
                val progress = p1 as Float

                val player = activity.player ?: return Unit

                val duration = player.duration
                // An unknown duration gives no position to scale, so the call returns without
                // seeking.
                if (duration == C.TIME_UNSET) return Unit

                // Example: progress 0.25 on a duration of 200000 ms seeks to 50000 ms.
                val target = (duration * progress).toLong()
                player.seekTo(target)

                Unit
            }

            // -------------------------------------------------------------
            // LAMBDA 1: DisposableEffect
            // -------------------------------------------------------------
            1 -> {
                val scope = p1 as DisposableEffectScope

                // Returns a new instance built from the activity. The DisposableEffect keeps this
                // object and runs it when the effect leaves composition.
                `ExoPlayerLiveActivity$onCreate$2$1$invoke$lambda$33$lambda$32$$inlined$onDispose$1`(activity)
            }

            // -------------------------------------------------------------
            // LAMBDA 2: Show the program title
            // -------------------------------------------------------------
            2 -> {
                val program = p1 as EpgProgram

                Toast.makeText(
                    activity,
                    program.title,
                    Toast.LENGTH_SHORT
                ).show()

                Unit
            }

            // -------------------------------------------------------------
            // LAMBDA 3: Audio track selection
            // -------------------------------------------------------------
            3 -> {
                val track = p1 as PlayerUtils.AudioTrack
                // With no player, the selection is dropped rather than kept for later.
                val player = activity.player ?: return Unit

                PlayerUtils.selectAudioTrack(player, track)

                Unit
            }

            // -------------------------------------------------------------
            // LAMBDA 4: Video quality selection
            // -------------------------------------------------------------
            4 -> {
                val quality = p1 as PlayerUtils.VideoQuality
                val player = activity.player ?: return Unit

                PlayerUtils.selectVideoQuality(player, quality)

                Unit
            }

            // -------------------------------------------------------------
            // LAMBDA 5: Subtitle track selection
            // -------------------------------------------------------------
            5 -> {
                val subtitleTrack = p1 as SubtitleTrack
                val player = activity.player ?: return Unit

                TrackSelectorManager.selectSubtitleTrack(
                    player,
                    subtitleTrack
                )

                Unit
            }

            // -------------------------------------------------------------
            // LAMBDA 6: Player View Factory
            // -------------------------------------------------------------
            6 -> {
                val ctx = p1 as Context

                // Hides the built-in controller, attaches brightness control and applies subtitle
                // styling. It then stores the view on the activity and returns that same view.
                CustomPlayerView(ctx).apply {
                    useController = false
                    brightnessControl = BrightnessVolumeControl(activity)
                    PlayerUtils.applySubtitleStyle(activity, this)
                    activity.playerView = this
                }
            }

            // -------------------------------------------------------------
            // LAMBDA 7: Player View Update
            // -------------------------------------------------------------
            7 -> {
                val playerView = p1 as CustomPlayerView
                // Assigns only when the view holds a different player, so repeated updates with
                // the same player leave the binding alone. A null activity player clears it.
                if (playerView.player != activity.player) {
                    playerView.player = activity.player
                }

                Unit
            }

            // -------------------------------------------------------------
            // LAMBDA 8: Audio track option selection
            // -------------------------------------------------------------
            8 -> {
                val track = p1 as PlayerTrackOption
                val player = activity.player

                if (player != null) {
                    // rawTrack is cast to AudioTrack, so an option carrying any other type throws
                    // here.
                    PlayerUtils.selectAudioTrack(
                        player,
                        track.rawTrack as PlayerUtils.AudioTrack
                    )
                }

                // Set to false even when no player exists, so this runs after every audio choice.
                activity.isPlayerHidden.value = false

                Unit
            }

            // -------------------------------------------------------------
            // LAMBDA 9: Video quality option selection
            // -------------------------------------------------------------
            9 -> {
                val quality = p1 as PlayerUtils.VideoQuality
                val player = activity.player

                if (player != null) {
                    PlayerUtils.selectVideoQuality(player, quality)
                }

                // Likewise reset after every quality choice, with or without a player.
                activity.isChannelListShown.value = false

                Unit
            }

            // -------------------------------------------------------------
            // LAMBDA 10: Player View Factory
            // -------------------------------------------------------------
            10 -> {
                val ctx = p1 as Context

                // Each call builds a new view and replaces activity.playerView.
                CustomPlayerView(ctx).apply {
                    useController = false
                    brightnessControl = BrightnessVolumeControl(activity)
                    PlayerUtils.applySubtitleStyle(activity, this)
                    activity.playerView = this
                }
            }

            // -------------------------------------------------------------
            // LAMBDA 11: Player View Update
            // -------------------------------------------------------------
            else -> { // tag = 11
                // Catches every tag other than 0 through 10 and binds the view just as tag 7 does.
                val playerView = p1 as CustomPlayerView
                if (playerView.player != activity.player) {
                    playerView.player = activity.player
                }

                Unit
            }

        }
    }
}
