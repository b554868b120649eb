// Stand-in for the animation library's logger (outside code, not served here).
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warning(String message, Throwable error) {
        Log.w("LOTTIE", message, error);
    }
}
