// Stand-in for the measurement SDK's internal API interface (outside code, not served here).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzlb {
    int zza(String origin);

    void zzb(zzjl listener);

    void zzc(String adUnitId);

    long zzf();

    String zzg();

    String zzh();

    String zzi();

    String zzj();

    Object zza(int type);

    void zzb(String adUnitId);

    List zza(String origin, String name);

    void zzb(String origin, String name, Bundle params);

    Map zza(String origin, String name, boolean includeInternal);

    void zza(Bundle property);

    void zza(zzjl listener);

    void zza(zzjm interceptor);

    void zza(String origin, String name, Bundle params);

    void zza(String origin, String name, Bundle params, long timestamp);
}
