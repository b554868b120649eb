package app.extras;

import l3.h_2;

public final class MutableExtras extends Extras {
    public MutableExtras(Extras initialExtras) {
        h_2.e(initialExtras, "initialExtras");
        // Copies every entry of initialExtras into this map.
        this.map.putAll(initialExtras.map);
    }

    // The argument is not used; the extras start from the empty defaults.
    public MutableExtras(int ignored) {
        this(ExtrasDefaults.EMPTY);
    }
}
