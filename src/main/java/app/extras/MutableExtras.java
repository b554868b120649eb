package app.extras;

import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends Extras {
    public MutableExtras(Extras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies every entry of initialExtras into this map.
        this.map.putAll(initialExtras.map);
    }

    // The argument is not used; the extras start from the empty defaults.
    public MutableExtras(int ignored) {
        this(ExtrasDefaults.EMPTY);
    }
}
