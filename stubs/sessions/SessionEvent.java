// Stand-in for the sessions library's session event (outside code, not served here).
package sessions;

public final class SessionEvent {
    public final String sessionId;
    public final long timestampMillis;

    public SessionEvent(String sessionId, long timestampMillis) {
        this.sessionId = sessionId;
        this.timestampMillis = timestampMillis;
    }
}
