// Stand-in for the settings library's clock interface (outside code, not served here).
package support;

public interface TimeSource {
    long currentTimeMillis();
}
