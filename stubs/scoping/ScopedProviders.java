// Stand-in for the dependency-injection library's scoping helpers (outside code, not served here).
package scoping;

import inject.Provider;

public final class ScopedProviders {
    private ScopedProviders() {
    }

    public static CachedProvider cached(Provider delegate) {
        return new CachedProvider(delegate);
    }
}
