// Stand-in for the transport library's transport factory interface (outside code, not served here).
package transport;

import support.IndexedHandler;

public interface TransportSource {
    Transport getTransport(String name, PayloadEncoding encoding, IndexedHandler transformer);
}
