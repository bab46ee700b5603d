/*
 * Finishes text-to-speech setup for WebActivityTeste. After a successful init it tries to switch
 * the activity's tts engine to the pt-BR locale. It sets ttsReady only if the result is not one of
 * the two failure codes.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import solvotor.pro.activity.WebActivityTeste;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final WebActivityTeste activity;

    public TtsInitListener(WebActivityTeste webActivityTeste) {
        this.activity = webActivityTeste;
    }

    @Override
    public final void onInit(int status) {
        // Status 0 is TextToSpeech.SUCCESS. Any other status returns without touching ttsReady.
        if (status != 0) {
            int defaultIndex = WebActivityTeste.$stable;
            return;
        }
        WebActivityTeste webActivityTeste = this.activity;
        Locale locale = Locale.forLanguageTag("pt-BR");
        TextToSpeech textToSpeech = webActivityTeste.tts;
        // If tts is null, result stays null, the check below passes, and ttsReady is still set to
        // true.
        Integer result = textToSpeech != null ? Integer.valueOf(textToSpeech.setLanguage(locale)) : null;
        // -1 and -2 mean the language data is missing or not supported
        if ((result == null || result.intValue() != -1) && (result == null || result.intValue() != -2)) {
            webActivityTeste.ttsReady = true;
        }
    }
}
