// Stand-in for a library helper that holds its owner: the Context of the network cache, or the
// session uploader whose events it turns into JSON (outside code, not served here).
package support;

import org.json.JSONException;
import org.json.JSONObject;

import sessions.SessionEvent;

public final class IndexedHandler {
    public final Object owner;

    public IndexedHandler(Object owner, int ignored) {
        this.owner = owner;
    }

    public String apply(Object value) throws JSONException {
        SessionEvent event = (SessionEvent) value;
        return new JSONObject().put("session_id", event.sessionId)
                .put("timestamp_ms", event.timestampMillis).toString();
    }
}
