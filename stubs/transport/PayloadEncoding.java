// Stand-in for the transport library's payload encoding (outside code, not served here).
package transport;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
