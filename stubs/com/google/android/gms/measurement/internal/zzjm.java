// Stand-in for the measurement SDK's event interceptor interface (outside code, not served here).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzjm {
    void interceptEvent(String origin, String name, Bundle params, long timestamp);
}
