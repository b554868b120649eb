// Stand-in for the view-compat library's ContentInfo wrapper (outside code, not served here).
package viewcompat;

import app.util.MultiHolder;

/**
 * Holds the built android.view.ContentInfo as the holder's target.
 */
public final class ContentInfoWrapper {
    public final MultiHolder holder;

    public ContentInfoWrapper(MultiHolder holder) {
        this.holder = holder;
    }
}
