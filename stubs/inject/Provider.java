// Stand-in for the dependency-injection library's Provider interface (outside code, not served here).
package inject;

public interface Provider {
    Object get();
}
