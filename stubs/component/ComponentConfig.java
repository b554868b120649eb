// Stand-in for the sessions library's component configuration (outside code, not served here).
package component;

import android.content.Context;

public final class ComponentConfig {
    public final Context context;

    public ComponentConfig(Context context) {
        this.context = context;
    }
}
