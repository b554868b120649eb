// Stand-in for the transport library's factory implementation (outside code, not served here).
package transportimpl;

import java.io.File;

import support.IndexedHandler;
import transport.PayloadEncoding;
import transport.Transport;
import transport.TransportSource;

/**
 * Makes transports that keep their uploads in folder, one subfolder a transport name.
 */
public final class TransportFactoryImpl implements TransportSource {
    public final File folder;
    public final String packageName;

    public TransportFactoryImpl(File folder, String packageName) {
        this.folder = folder;
        this.packageName = packageName;
    }

    @Override
    public Transport getTransport(String name, PayloadEncoding encoding, IndexedHandler transformer) {
        return new Transport(new File(folder, name), packageName, encoding, transformer);
    }
}
