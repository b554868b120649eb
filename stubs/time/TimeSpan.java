// Stand-in for the Kotlin duration value (outside code, not served here).
package time;

public final class TimeSpan {
    public final long millis;

    public TimeSpan(long millis) {
        this.millis = millis;
    }
}
