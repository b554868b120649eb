// Stand-in for the sessions library's configuration provider (outside code, not served here).
package component;

import inject.Provider;

public final class ConfigProvider implements Provider {
    public final ComponentConfig config;

    public ConfigProvider(ComponentConfig config) {
        this.config = config;
    }

    @Override
    public Object get() {
        return config;
    }
}
