/*
 * Completes text-to-speech setup for MainActivity by setting US English on success. It shows a
 * toast only when initialization fails or the language is unavailable.
 */
package app.ads;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.zallavan.cashcalculatorapp.MainActivity;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        MainActivity activity = this.activity;
        String message;
        // 0 is TextToSpeech.SUCCESS, and any other status takes the failure message.
        if (status == 0) {
            int result = activity.textToSpeech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                message = "Language not supported";
            } else {
                // Any other setLanguage result counts as ready and shows nothing.
                return; // TTS is ready
            }
        } else {
            message = "Text to Speech initialization failed";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
