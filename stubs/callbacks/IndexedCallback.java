// Stand-in for the sessions library's upload callback (outside code, not served here).
package callbacks;

import android.util.Log;

public final class IndexedCallback {
    public Exception error;

    public IndexedCallback(int ignored) {
    }

    public void onSchedule(Exception error) {
        this.error = error;
        if (error != null) {
            Log.w("SessionEvents", "Error sending event", error);
        } else {
            Log.d("SessionEvents", "Successfully sent event");
        }
    }
}
