// Stand-in for the crash library's default settings transform (outside code, not served here).
package defaults;

import common.AppSettings;
import common.SettingsJsonTransform;

import org.json.JSONObject;

import support.TimeSource;

/**
 * Ignores the JSON: one hour of cache, reports collected.
 */
public final class DefaultSettingsTransform implements SettingsJsonTransform {
    public DefaultSettingsTransform(int ignored) {
    }

    @Override
    public AppSettings parse(TimeSource time, JSONObject json) {
        return new AppSettings(3600, time.currentTimeMillis() + 3600 * 1000L, true);
    }
}
