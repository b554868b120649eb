// Stand-in for the sessions library's generated component providers (outside code, not served here).
package component;

import inject.Provider;

/**
 * Gives a part of the configuration: 1 the app Context, 0 the app's package name.
 */
public final class ComponentProvider implements Provider {
    public final Provider config;
    public final int part;

    public ComponentProvider(Provider config, int part) {
        this.config = config;
        this.part = part;
    }

    @Override
    public Object get() {
        ComponentConfig value = (ComponentConfig) config.get();
        return part == 1 ? value.context : value.context.getPackageName();
    }
}
