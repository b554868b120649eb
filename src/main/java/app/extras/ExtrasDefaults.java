/*
 * Holds one shared Extras instance, EMPTY; the class cannot be instantiated.
 */
package app.extras;

public final class ExtrasDefaults {
    public static final Extras EMPTY = new Extras();

    private ExtrasDefaults() {
    }
}
