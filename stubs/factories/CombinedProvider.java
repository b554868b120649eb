// Stand-in for the sessions library's generated transport factory provider (outside code, not served here).
package factories;

import inject.Provider;

import java.io.File;

import transportimpl.TransportFactoryImpl;

/**
 * Joins the upload folder and the package name into the transport factory.
 */
public final class CombinedProvider implements Provider {
    public final Provider folder;
    public final Provider packageName;

    public CombinedProvider(Provider folder, Provider packageName, Provider config, int ignored) {
        this.folder = folder;
        this.packageName = packageName;
    }

    @Override
    public Object get() {
        return new TransportFactoryImpl((File) folder.get(), (String) packageName.get());
    }
}
