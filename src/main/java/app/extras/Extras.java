package app.extras;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extras passed along with a request, keyed by name.
 */
public class Extras {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
