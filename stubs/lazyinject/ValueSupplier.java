// Stand-in for the dependency-injection library's lazy value interface (outside code, not served here).
package lazyinject;

public interface ValueSupplier {
    Object get();
}
