// Stand-in for the Kotlin runtime's parameter checks (outside code, not served here).
package l3;

public final class h_2 {
    private h_2() {
    }

    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
