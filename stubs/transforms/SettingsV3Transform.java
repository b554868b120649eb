// Stand-in for the crash library's version 3 settings transform (outside code, not served here).
package transforms;

import common.AppSettings;
import common.SettingsJsonTransform;

import org.json.JSONException;
import org.json.JSONObject;

import support.TimeSource;

/**
 * Reads cache_duration (seconds, default one hour) and features.collect_reports (default true);
 * the settings expire cache_duration seconds from now.
 */
public final class SettingsV3Transform implements SettingsJsonTransform {
    public SettingsV3Transform(int ignored) {
    }

    @Override
    public AppSettings parse(TimeSource time, JSONObject json) throws JSONException {
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject features = json.optJSONObject("features");
        boolean collectReports = features == null || features.optBoolean("collect_reports", true);
        return new AppSettings(cacheDuration, time.currentTimeMillis() + cacheDuration * 1000L, collectReports);
    }
}
