// Stand-in for the Kotlin duration unit (outside code, not served here).
package time;

public enum TimeUnitKind {
    SECONDS(1000L);

    public final long millis;

    TimeUnitKind(long millis) {
        this.millis = millis;
    }
}
