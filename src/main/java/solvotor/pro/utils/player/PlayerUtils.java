/*
 * Static helpers for an ExoPlayer setup. Factories build the extractors, the renderers and a
 * DefaultTrackSelector with codec, tunnelling and caption-based preferences. Listing methods turn
 * the player's current tracks into AudioTrack and VideoQuality entries, and the selection methods
 * write a chosen entry back as track-selector parameters. Audio entries carry their Tracks.Group
 * and index so selectAudioTrack can build an override, while video entries carry only a height,
 * which selectVideoQuality turns into a height cap. getVideoQualities and both selection methods
 * cast the player's selector to DefaultTrackSelector, so the player must be built with one, such
 * as the selector from createTrackSelector.
 */
package solvotor.pro.utils.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.accessibility.CaptioningManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import solvotor.pro.essenciais.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PlayerUtils {

    /**
     * Classe para armazenar informações sobre faixas de áudio disponíveis
     */
    public static class AudioTrack {
        /**
         * Text built by getAudioTracks; toString and getName both return it.
         */
        public final String label;
        /**
         * Raw language tag from the format, or "Unknown" when that tag was null; an empty tag
         * stays empty here.
         */
        public final String language;
        /**
         * Together with trackIndex, this identifies the track for the override built in
         * selectAudioTrack.
         */
        public final Tracks.Group group;
        public final int trackIndex;
        /**
         * A snapshot taken when the list was built; it does not change after a later selection.
         */
        public final boolean selected;

        public AudioTrack(String label, String language, Tracks.Group group, int trackIndex, boolean selected) {
            this.label = label;
            this.language = language;
            this.group = group;
            this.trackIndex = trackIndex;
            this.selected = selected;
        }

        @NonNull
        @Override
        public final String toString() {
            return label;
        }
    
        public final String getName() {
            return label;
        }

        public final boolean isSelected() {
            return selected;
        }
    }

    /**
     * Classe para armazenar informações sobre qualidade de vídeo disponíveis
     */
    public static class VideoQuality {
        public final String label;
        public final int height; // -1 para Auto
        /**
         * For Auto, this is true when the selector has no height cap; for other entries, it is
         * whether that track was selected when the list was built.
         */
        public final boolean selected;

        public VideoQuality(String label, int height, boolean selected) {
            this.label = label;
            this.height = height;
            this.selected = selected;
        }

        @NonNull
        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * Obtém lista de faixas de áudio disponíveis
     */
    public static ArrayList<AudioTrack> getAudioTracks(ExoPlayer player) {
        ArrayList<AudioTrack> audioTracks = new ArrayList<>();
        // Reads the tracks at call time; when the player has no tracks yet, the result is an empty
        // list.
        Tracks tracks = player.getCurrentTracks();

        for (Tracks.Group group : tracks.getGroups()) {
            // Verifica se é uma faixa de áudio
            if (group.getType() == C.TRACK_TYPE_AUDIO && group.isSupported()) {
                // Unsupported tracks inside a supported group are skipped, so trackIndex keeps the
                // group's own numbering and can have gaps.
                for (int i = 0; i < group.length; i++) {
                    if (group.isTrackSupported(i)) {
                        Format format = group.getTrackFormat(i);
                        String language = format.language;
                        int channels = format.channelCount;

                        // Constrói um rótulo descritivo
                        StringBuilder labelBuilder = new StringBuilder();

                        // Idioma
                        if (language != null && !language.isEmpty()) {
                            // The name is the language shown in the device's default locale, e.g.
                            // tag "en" on an English device gives "English"; a channel suffix is
                            // then appended, giving "English (5.1)" for 6 channels.
                            Locale locale = Locale.forLanguageTag(language);
                            labelBuilder.append(locale.getDisplayLanguage());
                        } else {
                            labelBuilder.append("Unknown Language");
                        }

                        // Canais (opcional)
                        if (channels > 0) {
                            // Reached only for a positive channel count, so an unknown count adds
                            // no parentheses; counts without a name, such as 3, read "3 ch".
                            labelBuilder.append(" (");
                            switch (channels) {
                                case 1:
                                    labelBuilder.append("Mono");
                                    break;
                                case 2:
                                    labelBuilder.append("Stereo");
                                    break;
                                case 6:
                                    labelBuilder.append("5.1");
                                    break;
                                case 8:
                                    labelBuilder.append("7.1");
                                    break;
                                default:
                                    labelBuilder.append(channels).append(" ch");
                                    break;
                            }
                            labelBuilder.append(")");
                        }

                        audioTracks.add(new AudioTrack(
                                labelBuilder.toString(),
                                language != null ? language : "Unknown",
                                group,
                                i,
                                group.isTrackSelected(i)
                        ));
                    }
                }
            }
        }
        return audioTracks;
    }

    /**
     * Obtém lista de qualidades de vídeo disponíveis
     */
    public static ArrayList<VideoQuality> getVideoQualities(ExoPlayer player) {
        ArrayList<VideoQuality> videoQualities = new ArrayList<>();
        Tracks tracks = player.getCurrentTracks();
        // Throws ClassCastException if the player uses another selector type. Auto is always
        // listed first and counts as selected only while maxVideoHeight is Integer.MAX_VALUE,
        // which selectVideoQuality's Auto path restores.
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) player.getTrackSelector();

        // Sempre adiciona a opção Auto
        videoQualities.add(new VideoQuality(
                "Auto",
                -1,
                trackSelector.getParameters().maxVideoHeight == Integer.MAX_VALUE
        ));

        // Adiciona qualidades disponíveis
        for (Tracks.Group group : tracks.getGroups()) {
            // Each supported track becomes its own entry, so two tracks of the same height produce
            // two identical labels.
            if (group.getType() == C.TRACK_TYPE_VIDEO && group.isSupported()) {
                for (int i = 0; i < group.length; i++) {
                    if (group.isTrackSupported(i)) {
                        Format format = group.getTrackFormat(i);
                        int height = format.height;

                        // Constrói label com base na resolução
                        String label;
                        // Heights snap down to the nearest named rung, e.g. 1000 becomes 720p and
                        // 2160 becomes 4K (2160p); heights under 240 are shown as they are, e.g.
                        // 144p.
                        if (height >= 2160) {
                            label = "4K (" + height + "p)";
                        } else if (height >= 1440) {
                            label = "1440p";
                        } else if (height >= 1080) {
                            label = "1080p";
                        } else if (height >= 720) {
                            label = "720p";
                        } else if (height >= 480) {
                            label = "480p";
                        } else if (height >= 360) {
                            label = "360p";
                        } else if (height >= 240) {
                            label = "240p";
                        } else {
                            label = height + "p";
                        }

                        // The entry keeps the exact height, not the rung, so choosing the 720p
                        // entry for a 1000-pixel track caps the height at 1000.
                        videoQualities.add(new VideoQuality(
                                label,
                                format.height,
                                group.isTrackSelected(i)
                        ));
                    }
                }
            }
        }

        return videoQualities;
    }

    /**
     * Cria ExtractorsFactory otimizado
     */
    public static DefaultExtractorsFactory createExtractorsFactory() {
        // The TS flag value is passed through unchanged. MP4 and Matroska flags of 0 turn on none
        // of those extractors' options, and 470000 bytes bounds how far the TS extractor reads
        // when it searches for timestamps.
        return new DefaultExtractorsFactory().setTsExtractorFlags(70)
        .setMatroskaExtractorFlags(0)
        .setMp4ExtractorFlags(0)
        .setTsExtractorTimestampSearchBytes(470000);
    }

    /**
     * Cria RenderersFactory otimizado
     */
    public static DefaultRenderersFactory createRenderersFactory(AppCompatActivity activity, Boolean decoder_ffmpeg) {
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);
        // Unboxes the Boolean, so null throws NullPointerException. true enables both extension
        // renderers and decoder fallback; false disables both.
        if (decoder_ffmpeg) {
            renderersFactory.setEnableDecoderFallback(true);
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
        } else {
            renderersFactory.setEnableDecoderFallback(false);
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
        }
        return renderersFactory;
    }

    /**
     * Cria TrackSelector otimizado
     */
    public static DefaultTrackSelector createTrackSelector(AppCompatActivity activity) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);
        // The MIME lists are in preference order, so H.265 is preferred over AV1 and H.264 when
        // more than one is available. Tunnelling is requested, and adaptive switching may mix
        // video MIME types.
        trackSelector.setParameters(
                trackSelector.buildUponParameters()
                        .setTunnelingEnabled(true)
                        .setPreferredVideoMimeTypes(
                                MimeTypes.VIDEO_H265,
                                MimeTypes.VIDEO_AV1,
                                MimeTypes.VIDEO_H264,
                                MimeTypes.VIDEO_VP9,
                                MimeTypes.VIDEO_H263,
                                MimeTypes.VIDEO_MATROSKA,
                                MimeTypes.VIDEO_MP4,
                                MimeTypes.VIDEO_WEBM,
                                MimeTypes.VIDEO_MPEG,
                                MimeTypes.VIDEO_FLV,
                                "video/x-msvideo",
                                MimeTypes.VIDEO_UNKNOWN
                        )
                        .setPreferredAudioMimeTypes(
                                MimeTypes.AUDIO_E_AC3,
                                MimeTypes.AUDIO_AC3,
                                MimeTypes.AUDIO_DTS,
                                MimeTypes.AUDIO_DTS_HD,
                                MimeTypes.AUDIO_TRUEHD,
                                MimeTypes.AUDIO_AAC,
                                MimeTypes.AUDIO_FLAC,
                                MimeTypes.AUDIO_MPEG,
                                MimeTypes.AUDIO_OPUS,
                                MimeTypes.AUDIO_VORBIS,
                                MimeTypes.AUDIO_ALAC,
                                MimeTypes.AUDIO_WAV
                        )
                        .setAllowVideoMixedMimeTypeAdaptiveness(true)
                        .setAllowMultipleAdaptiveSelections(true)
        );
        // Assumes the captioning service is available. Each later step rebuilds from the current
        // parameters, so the codec preferences set above are kept.
        CaptioningManager captioningManager = (CaptioningManager) activity.getSystemService(Context.CAPTIONING_SERVICE);
        if (!captioningManager.isEnabled()) {
            // Se legendas estiverem desativadas no sistema, adicione a flag para ignorar a seleção padrão
            trackSelector.setParameters(trackSelector.buildUponParameters()
                    .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT));
        }
        // getISO3Language gives a three-letter code, e.g. a Portuguese locale gives "por".
        Locale systemLocale = captioningManager.getLocale();
        if (systemLocale != null) {
            // Define o idioma preferido para legendas com base no idioma das legendas do sistema
            trackSelector.setParameters(trackSelector.buildUponParameters()
                    .setPreferredTextLanguage(systemLocale.getISO3Language()));
        }
        return trackSelector;
    }

    /**
     * Seleciona uma faixa de áudio específica
     */
    public static void selectAudioTrack(ExoPlayer player, AudioTrack selectedTrack) {
        // Returns without any change when the player, its selector or the track is missing.
        if (player == null || player.getTrackSelector() == null || selectedTrack == null) {
            return;
        }

        DefaultTrackSelector trackSelector = (DefaultTrackSelector) player.getTrackSelector();
        // Starts from the current parameters, so non-audio settings such as the video height cap
        // are kept.
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();

        // Limpa overrides existentes de áudio
        builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO);

        // Define o override apenas para a faixa selecionada
        builder.addOverride(new TrackSelectionOverride(
                selectedTrack.group.getMediaTrackGroup(),
                selectedTrack.trackIndex
        ));

        // Garante que faixas de áudio estejam habilitadas
        builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);

        trackSelector.setParameters(builder.build());
    }

    /**
     * Styles playerView's subtitles from three sources: a size factor based on the system caption
     * font scale and the screen class, saved preferences for size, background, colour and edge,
     * and an orientation-adjusted text size fraction. Any exception is swallowed, which leaves
     * whatever styling was already applied.
     */
    public static void applySubtitleStyle(Context context, CustomPlayerView playerView) {
        if (context == null || playerView == null) return;

        try {
            CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
            if (captioningManager == null) return;
            SubtitleView subtitleView = playerView.getSubtitleView();
            // Large or extra-large layouts share the smaller size factors with TVs.
            boolean screenSizeLarge = (context.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            boolean isTV = DeviceUtils.isTv(context);
            float percentSize = 1.0f;
            float systemScale = captioningManager.getFontScale();
            boolean isLargeScreen = isTV || screenSizeLarge;
            // For example, a phone with caption scale 1.5 gets 1.1, a TV at scale 1.0 gets 0.85,
            // and a phone at 0.25 gets 0.8.
            if (systemScale >= 1.99f) {
                percentSize = isLargeScreen ? 1.15f : 1.2f;
            } else if (systemScale > 1.01f) {
                percentSize = isLargeScreen ? 1.0f : 1.1f;
            } else if (systemScale <= 0.26f) {
                percentSize = isLargeScreen ? 0.65f : 0.8f;
            } else if (systemScale < 0.99f) {
                percentSize = isLargeScreen ? 0.75f : 0.9f;
            } else {
                percentSize = isLargeScreen ? 0.85f : 1.0f;  // 0.85 telas grandes, 1.0 Celular
            }
            if (subtitleView != null) {
                // With nothing saved, the defaults give white text, a transparent background,
                // outline edges and a size factor of 1.
                SharedPreferences prefs = context.getSharedPreferences("player_subtitles_pref", Context.MODE_PRIVATE);
                float subtitleSize = prefs.getFloat("sub_font_scale", 1.0f);
                float subtitleBgAlpha = prefs.getFloat("sub_bg_alpha", 0.0f);
                int subtitleTextColor = prefs.getInt("sub_text_color", 0xFFFFFFFF);
                int subtitleEdgeType = prefs.getInt("sub_edge_type", CaptionStyleCompat.EDGE_TYPE_OUTLINE);

            // The alpha preference, 0..1, becomes 0..255 and is truncated, e.g. 0.5 gives 127.
            int backgroundColor = android.graphics.Color.argb((int)(255 * subtitleBgAlpha), 0, 0, 0);
            Typeface systemTypeface = CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle()).typeface;
            // Keeps the system caption typeface family but forces a normal style, falling back to
            // the default typeface.
            Typeface stableTypeface = Typeface.create(systemTypeface != null ? systemTypeface : Typeface.DEFAULT, Typeface.NORMAL);
            CaptionStyleCompat defaultStyle = new CaptionStyleCompat(
                    subtitleTextColor, // Usa a cor customizada
                    backgroundColor,
                    Color.TRANSPARENT,
                    subtitleEdgeType,
                    Color.BLACK,
                    stableTypeface
            );
            subtitleView.setStyle(defaultStyle);
            // Styles embedded in the subtitle file are ignored, so the style above is what is
            // shown.
            subtitleView.setApplyEmbeddedStyles(false);
            subtitleView.setBottomPaddingFraction(0.05333333f);
                // Base text size, as a fraction of the view height, before the user and screen
                // factors are applied.
                float screenProportion = 0.0533f;
                float adjustedScale;
                int orientation = context.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    adjustedScale = subtitleSize * percentSize * screenProportion;
                } else {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    // In portrait, the long-to-short screen ratio shrinks the text. For example,
                    // 1080×2400 gives a factor of 2.22, so a size of 1 with factor 1.0 yields
                    // 0.0533 / 2.22 ≈ 0.024. The inversion keeps the factor at 1 or more whichever
                    // side is longer.
                    float screenRatio = (float) metrics.heightPixels / metrics.widthPixels;
                    float factor = (screenRatio < 1.0f) ? (1.0f / screenRatio) : screenRatio;
                    adjustedScale = (subtitleSize * percentSize * screenProportion) / factor;
                }
                subtitleView.setFractionalTextSize(adjustedScale);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Seleciona uma qualidade de vídeo específica
     */
    public static void selectVideoQuality(ExoPlayer player, VideoQuality selectedQuality) {
        if (player == null || player.getTrackSelector() == null) {
            return;
        }

        DefaultTrackSelector trackSelector = (DefaultTrackSelector) player.getTrackSelector();
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();

        // clearOverrides removes overrides of every track type, so either branch also drops an
        // audio track chosen with selectAudioTrack.
        if (selectedQuality.height == -1) {
            // Auto - limpa todos os overrides para permitir ABR
            builder.clearOverrides();
            // Resets the height cap to Integer.MAX_VALUE, which makes getVideoQualities report
            // Auto as selected.
            builder.clearVideoSizeConstraints();
        } else {
            // Limita a altura máxima do vídeo à qualidade selecionada
            builder.clearOverrides();
            builder.setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false);

            // Caps only the height, so adaptive selection still picks among tracks at or below it;
            // e.g. 720 allows 480p and 720p but not 1080p.
            builder.setMaxVideoSize(Integer.MAX_VALUE, selectedQuality.height);
        }

        trackSelector.setParameters(builder.build());
    }
}
