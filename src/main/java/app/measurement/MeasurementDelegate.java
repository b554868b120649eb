/*
 * Adapts a zzdy object to the zzlb interface by forwarding every call to the wrapped delegate with
 * the same arguments and returning its result unchanged. It holds no state beyond the delegate,
 * and most methods keep the same name on both sides.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdy;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzlb;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzlb {
    /**
     * Every call passes through this field, so a null delegate would make each method throw
     * NullPointerException.
     */
    public final zzdy delegate;

    public MeasurementDelegate(zzdy delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String string) {
        return this.delegate.zza(string);
    }

    @Override
    public final void zzb(zzjl zzjl) {
        this.delegate.zzb(zzjl);
    }

    @Override
    public final void zzc(String string) {
        this.delegate.zzc(string);
    }

    /**
     * The no-argument getters are renamed on the way through. zzf calls zza(), and zzg, zzh, zzi
     * and zzj call zzf, zzg, zzh and zzi respectively, so this mapping must be kept when editing
     * either side.
     */
    @Override
    public final long zzf() {
        return this.delegate.zza();
    }

    @Override
    public final String zzg() {
        return this.delegate.zzf();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzg();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzi();
    }

    @Override
    public final Object zza(int i) {
        return this.delegate.zza(i);
    }

    @Override
    public final void zzb(String str) {
        this.delegate.zzb(str);
    }

    @Override
    public final List zza(String str, String str2) {
        return this.delegate.zza(str, str2);
    }

    @Override
    public final void zzb(String str, String str2, Bundle bundle) {
        this.delegate.zzb(str, str2, bundle);
    }

    /**
     * The boolean is passed through untouched, and its meaning is decided by the delegate.
     */
    @Override
    public final Map zza(String str, String str2, boolean z2) {
        return this.delegate.zza(str, str2, z2);
    }

    @Override
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override
    public final void zza(zzjl zzjl) {
        this.delegate.zza(zzjl);
    }

    @Override
    public final void zza(zzjm zzjm) {
        this.delegate.zza(zzjm);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle) {
        this.delegate.zza(str, str2, bundle);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle, long j2) {
        this.delegate.zza(str, str2, bundle, j2);
    }
}
