// Stand-in for the sessions library's generated provider link (outside code, not served here).
package holders;

import inject.Provider;

/**
 * Hands on the value of the provider it wraps.
 */
public final class ValueHolder implements Provider {
    public final Provider source;

    public ValueHolder(Provider source, int ignored) {
        this.source = source;
    }

    @Override
    public Object get() {
        return source.get();
    }
}
