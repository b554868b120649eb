// Stand-in for the measurement SDK's event listener interface (outside code, not served here).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzjl {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
