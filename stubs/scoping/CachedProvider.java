// Stand-in for the dependency-injection library's scoped provider (outside code, not served here).
package scoping;

import inject.Provider;
import lazyinject.ValueSupplier;

/**
 * Asks its delegate once and hands the same value out after that.
 */
public final class CachedProvider implements Provider, ValueSupplier {
    private final Provider delegate;
    private Object value;
    private boolean computed;

    CachedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        if (!computed) {
            value = delegate.get();
            computed = true;
        }
        return value;
    }
}
