// Stand-in for the crash library's parsed app settings (outside code, not served here).
package common;

public final class AppSettings {
    public final int cacheDurationSeconds;
    public final long expiresAtMillis;
    public final boolean collectReports;

    public AppSettings(int cacheDurationSeconds, long expiresAtMillis, boolean collectReports) {
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.expiresAtMillis = expiresAtMillis;
        this.collectReports = collectReports;
    }
}
