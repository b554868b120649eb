// Stand-in for the measurement SDK's analytics client (outside code, not served here): it keeps in
// memory what it is given and sends nothing over the network.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class zzdy {
    public static final int MAX_USER_PROPERTIES = 25;

    public final String appInstanceId = UUID.randomUUID().toString();
    public final String gmpAppId;
    public final List<Bundle> events = new ArrayList<>();
    public final List<Bundle> conditionalProperties = new ArrayList<>();
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    public final Map<String, Long> adExposures = new HashMap<>();
    public final List<zzjl> listeners = new ArrayList<>();
    public zzjm interceptor;
    public String screenName;
    public String screenClass;
    private long nextEventId;

    public zzdy(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    public int zza(String origin) {
        return MAX_USER_PROPERTIES;
    }

    public void zza(zzjl listener) {
        listeners.add(listener);
    }

    public void zzb(zzjl listener) {
        listeners.remove(listener);
    }

    public void zza(zzjm interceptor) {
        this.interceptor = interceptor;
    }

    public void zzb(String adUnitId) {
        adExposures.put(adUnitId, System.currentTimeMillis());
    }

    public void zzc(String adUnitId) {
        adExposures.remove(adUnitId);
    }

    public synchronized long zza() {
        return ++nextEventId;
    }

    public String zzf() {
        return appInstanceId;
    }

    public String zzg() {
        return screenName;
    }

    public String zzh() {
        return screenClass;
    }

    public String zzi() {
        return gmpAppId;
    }

    /**
     * The last logged event's name for 0, the number of logged events for 1, else null.
     */
    public Object zza(int type) {
        if (type == 0) {
            return events.isEmpty() ? null : events.get(events.size() - 1).getString("name");
        }
        return type == 1 ? (Object) events.size() : null;
    }

    public void zza(Bundle property) {
        conditionalProperties.add(new Bundle(property));
        userProperties.put(property.getString("name"), property.get("value"));
    }

    public List<Bundle> zza(String origin, String name) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalProperties) {
            if (name == null || name.equals(property.getString("name"))) {
                found.add(property);
            }
        }
        return found;
    }

    public void zzb(String origin, String name, Bundle params) {
        conditionalProperties.removeAll(zza(origin, name));
        userProperties.remove(name);
    }

    public Map<String, Object> zza(String origin, String name, boolean includeInternal) {
        if (name == null) {
            return new LinkedHashMap<>(userProperties);
        }
        Map<String, Object> found = new LinkedHashMap<>();
        if (userProperties.containsKey(name)) {
            found.put(name, userProperties.get(name));
        }
        return found;
    }

    public void zza(String origin, String name, Bundle params) {
        zza(origin, name, params, System.currentTimeMillis());
    }

    /**
     * Keeps the event, passes it to the interceptor if one is set, else to every listener.
     */
    public void zza(String origin, String name, Bundle params, long timestamp) {
        Bundle event = new Bundle(params == null ? Bundle.EMPTY : params);
        event.putString("origin", origin);
        event.putString("name", name);
        event.putLong("timestamp", timestamp);
        events.add(event);
        if (interceptor != null) {
            interceptor.interceptEvent(origin, name, params, timestamp);
            return;
        }
        for (zzjl listener : new ArrayList<>(listeners)) {
            listener.onEvent(origin, name, params, timestamp);
        }
    }
}
