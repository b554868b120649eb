// Stand-in for the transport library's transport (outside code, not served here). The upload
// endpoint is a stand-in too: a folder that keeps each upload under the transport's name.
package transport;

import callbacks.IndexedCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import support.IndexedHandler;

public final class Transport {
    public final File folder;
    public final String packageName;
    public final PayloadEncoding encoding;
    public final IndexedHandler transformer;

    public Transport(File folder, String packageName, PayloadEncoding encoding, IndexedHandler transformer) {
        this.folder = folder;
        this.packageName = packageName;
        this.encoding = encoding;
        this.transformer = transformer;
    }

    /**
     * Encodes the event's payload through the transformer and hands the bytes to the endpoint;
     * the callback gets null on success, else the failure.
     */
    public void schedule(TransportEvent event, IndexedCallback callback) {
        try {
            if (!"json".equals(encoding.name)) {
                throw new IOException("Unsupported encoding " + encoding.name);
            }
            byte[] bytes = transformer.apply(event.payload).getBytes(StandardCharsets.UTF_8);
            folder.mkdirs();
            File upload = new File(folder, packageName + "-" + System.nanoTime() + ".json");
            try (FileOutputStream out = new FileOutputStream(upload)) {
                out.write(bytes);
            }
            callback.onSchedule(null);
        } catch (Exception e) {
            callback.onSchedule(e);
        }
    }
}
