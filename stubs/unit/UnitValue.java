// Stand-in for the Kotlin Unit value (outside code, not served here).
package unit;

public enum UnitValue {
    INSTANCE
}
