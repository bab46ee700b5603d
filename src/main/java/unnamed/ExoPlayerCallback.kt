/*
 * Dispatches player-screen callbacks chosen by type, each taking one untyped argument. Most cases
 * cast the argument and apply it to the activity's player only when that player is non-null: audio
 * track, video quality or subtitle selection, seeking by fraction, and playback speed. Case 4
 * builds and stores the player view, and case 7 binds the player to a view. Case 12 returns a
 * dispose effect, and case 14 injects an external subtitle by rebuilding the current media source.
 * Every case works through the shared activity.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.R
import solvotor.pro.activity.ExoPlayerActivity
import solvotor.pro.activity.ExoPlayerActivityDisposeEffect
import solvotor.pro.activity.InjectExternalSubtitleListener
import solvotor.pro.data.model.SubtitleModel
import solvotor.pro.utils.player.BrightnessVolumeControl
import solvotor.pro.utils.player.CustomDefaultTrackNameProvider
import solvotor.pro.utils.player.CustomPlayerView
import solvotor.pro.utils.player.PlayerUtils
import solvotor.pro.utils.player.SubtitleTrack
import solvotor.pro.utils.player.TrackSelectorManager
import kotlin.jvm.functions.Function1

class ExoPlayerCallback(val activity: ExoPlayerActivity, val type: Int) :
    Function1<Any?, Any?> {

    /**
     * Returns the built CustomPlayerView for case 4, an ExoPlayerActivityDisposeEffect for case
     * 12, and Unit for all other cases. An argument of the wrong type for the chosen case throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val audio = p1 as PlayerUtils.AudioTrack
                activity.player?.let { exo -> PlayerUtils.selectAudioTrack(exo, audio) }
            }

            1 -> {
                val video = p1 as PlayerUtils.VideoQuality
                activity.player?.let { exo -> PlayerUtils.selectVideoQuality(exo, video) }
            }

            2 -> {
                val sub = p1 as SubtitleTrack
                activity.player?.let { exo -> TrackSelectorManager.selectSubtitleTrack(exo, sub) }
            }

            3 -> {
                // p1 is a fraction of the duration. For example, 0.25 on a 600000 ms item gives
                // Float 150000.0, which toLong turns into a seek to 150000 ms.
                val progress = p1 as Float
                activity.player?.let { exo ->
                    exo.seekTo((progress * exo.duration).toLong())
                }
            }

            4 -> {
                val context = p1 as Context
                val playerView = CustomPlayerView(context).apply {
                    // The stock controller is disabled for this view, so the hide-on-touch and
                    // auto-show settings below only matter if it is turned on again.
                    this.useController = false
                    this.resizeMode =
                        AspectRatioFrameLayout.RESIZE_MODE_FIT
                    // The VR and subtitle buttons show unless these preference keys are stored as
                    // false, since both default to true.
                    this.setShowVrButton(activity.spHelper.prefs.getBoolean("ui_player_vr", true))
                    this.setShowSubtitleButton(activity.spHelper.prefs.getBoolean("ui_player_subtitle", true))
                    this.controllerHideOnTouch = true
                    this.controllerAutoShow = false
                    this.setBrightnessControl(BrightnessVolumeControl(activity))
                    // The controller's track name provider is private, so it is replaced via reflection
                    try {
                        // If no exo_controller view exists, or it is not a PlayerControlView, the
                        // provider is left unchanged. Any reflection exception ends in the catch
                        // below.
                        val controller =
                            this.findViewById<View>(R.id.exo_controller) as? PlayerControlView
                        if (controller != null) {
                            val customProvider =
                                CustomDefaultTrackNameProvider(activity.resources)
                            val f = PlayerControlView::class.java.getDeclaredField("trackNameProvider")
                            f.isAccessible = true
                            f.set(controller, customProvider)
                        }
                    } catch (e: Exception) {
                    }
                }
                // The subtitle style is applied to the fully configured view, which is then stored
                // on the activity so other cases and the activity can reach it.
                PlayerUtils.applySubtitleStyle(activity, playerView)
                activity.playerView = playerView
                return playerView
            }

            // This does the same audio selection as case 0, and case 10 repeats it too. Cases 6
            // and 11 mirror case 1, and cases 8 and 13 mirror case 2.
            5 -> {
                val audio = p1 as PlayerUtils.AudioTrack
                activity.player?.let { exo -> PlayerUtils.selectAudioTrack(exo, audio) }
            }

            6 -> {
                val video = p1 as PlayerUtils.VideoQuality
                activity.player?.let { exo -> PlayerUtils.selectVideoQuality(exo, video) }
            }

            7 -> {
                val playerView = p1 as CustomPlayerView
                // The view is reassigned only when its player differs from the activity's player,
                // which may be null.
                if (playerView.player != activity.player) {
                    playerView.player = activity.player
                }
            }

            8 -> {
                val sub = p1 as SubtitleTrack
                activity.player?.let { exo -> TrackSelectorManager.selectSubtitleTrack(exo, sub) }
            }

            9 -> {
                val speed = p1 as Float
                // The speed is kept in activity state even when no player exists, and the player
                // is updated only if it is present.
                activity.playbackSpeed.value = speed
                activity.player?.setPlaybackSpeed(speed)
            }

            10 -> {
                val audio = p1 as PlayerUtils.AudioTrack
                activity.player?.let { exo -> PlayerUtils.selectAudioTrack(exo, audio) }
            }

            11 -> {
                val video = p1 as PlayerUtils.VideoQuality
                activity.player?.let { exo -> PlayerUtils.selectVideoQuality(exo, video) }
            }

            12 -> {
                return ExoPlayerActivityDisposeEffect(activity)
            }

            13 -> {
                val sub = p1 as SubtitleTrack
                activity.player?.let { exo -> TrackSelectorManager.selectSubtitleTrack(exo, sub) }
            }

            14 -> {
                val sub = p1 as SubtitleModel
                val subtitleUrl = sub.downloadUrl
                val subtitleMime = sub.mimeType
                // subtitleConfigs holds external subtitles across calls. Each call appends to it,
                // so the rebuilt item carries every subtitle added so far.
                val exo = activity.subtitleConfigs
                activity.player?.let { exoPlayer ->
                    val currentPos = exoPlayer.currentPosition
                    val wasPlaying = exoPlayer.playWhenReady
                    val subtitleConfig =
                        MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUrl)).apply {
                            setMimeType(subtitleMime)
                            // The language tag is fixed, and SELECTION_FLAG_DEFAULT marks this
                            // track as the one to prefer.
                            setLanguage("por")
                            setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        }.build()

                    // The config is appended even when there is no current media item. In that
                    // case it first takes effect on a later injection.
                    exo.add(subtitleConfig)

                    exoPlayer.currentMediaItem?.let { currentItem ->
                        val newMediaItem = currentItem.buildUpon()
                            .setSubtitleConfigurations(exo)
                            .build()

                        // The lowercased URI picks the factory in order, and the first match wins.
                        // HLS, DASH and SmoothStreaming are matched by a substring from string
                        // resources, RTSP by a prefix, and anything else falls to progressive.
                        // With no localConfiguration, the text is the string null.
                        val uri = newMediaItem.localConfiguration?.uri.toString().lowercase()

                        val mediaSource = when {
                            uri.contains(activity.getString(2131952200)) -> HlsMediaSource.Factory(
                                activity.mediaDataSourceFactory
                            ).createMediaSource(
                                newMediaItem
                            )

                            // DASH and SmoothStreaming wrap the data source in a chunk source
                            // factory and read the manifest through a cache data source factory.
                            uri.contains(activity.getString(2131952256)) -> DashMediaSource.Factory(
                                DefaultDashChunkSource.Factory(
                                    activity.mediaDataSourceFactory
                                ), activity.createCacheDataSourceFactory(null)
                            ).createMediaSource(
                                newMediaItem
                            )

                            uri.contains(activity.getString(2131952050)) -> SsMediaSource.Factory(
                                DefaultSsChunkSource.Factory(
                                    activity.mediaDataSourceFactory
                                ), activity.createCacheDataSourceFactory(null)
                            ).createMediaSource(
                                newMediaItem
                            )

                            uri.startsWith(activity.getString(2131952460)) -> RtspMediaSource.Factory()
                                .createMediaSource(
                                    newMediaItem
                                )

                            else -> ProgressiveMediaSource.Factory(activity.mediaDataSourceFactory)
                                .createMediaSource(
                                    newMediaItem
                                )
                        }

                        // The saved position is restored with seekTo before prepare, and
                        // playWhenReady then restores the earlier play state.
                        exoPlayer.setMediaSource(mediaSource)
                        exoPlayer.seekTo(currentPos)
                        exoPlayer.prepare()
                        exoPlayer.playWhenReady = wasPlaying
                        // A new InjectExternalSubtitleListener is added on each injection.
                        exoPlayer.addListener(InjectExternalSubtitleListener(exoPlayer))
                    }
                }
                // The menu closes even when no player or current item was present.
                activity.isMenuOpen.value = false
            }

            else -> {
                // Types not handled above seek by fraction, the same way as case 3.
                val progress = p1 as Float
                activity.player?.let { exo ->
                    exo.seekTo((progress * exo.duration).toLong())
                }
            }
        }
        return Unit
    }
}
