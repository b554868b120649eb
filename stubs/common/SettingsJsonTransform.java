// Stand-in for the crash library's settings transform interface (outside code, not served here).
package common;

import org.json.JSONException;
import org.json.JSONObject;

import support.TimeSource;

public interface SettingsJsonTransform {
    AppSettings parse(TimeSource time, JSONObject json) throws JSONException;
}
