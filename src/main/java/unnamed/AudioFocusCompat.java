/*
 * Gathers one-line static wrappers around platform calls for audio focus, autofill, configuration
 * and view structure.
 */
package unnamed;

import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.ViewStructure;
import android.view.autofill.AutofillManager;

public abstract class AudioFocusCompat {
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(final int n) {
        return new AudioFocusRequest.Builder(n);
    }

    /**
     * Starts a builder from an existing request's settings, so a changed copy can be built and the
     * original stays as it is.
     */
    public static AudioFocusRequest.Builder copyAudioFocusRequestBuilder(final AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    /**
     * This is a plain cast, so any other object throws ClassCastException.
     */
    public static AutofillManager.AutofillCallback asAutofillCallback(final Object o) {
        return (AutofillManager.AutofillCallback)o;
    }

    public static void doNothing() {
    }

    public static void setColorMode(final Configuration configuration, final int colorMode) {
        // Writes the public field directly, which changes the caller's Configuration object.
        configuration.colorMode = colorMode;
    }

    public static void abandonAudioFocus(final AudioManager audioManager, final AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void setPasswordInputType(final ViewStructure viewStructure) {
        // 129 is text class 1 combined with password variation 128.
        viewStructure.setInputType(129);
    }
}
