// Stand-in for the transport library's event priority (outside code, not served here).
package transport;

public enum EventPriority {
    DEFAULT
}
