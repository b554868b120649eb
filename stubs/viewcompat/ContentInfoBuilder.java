// Stand-in for the view-compat library's ContentInfo builder interface (outside code, not served here).
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setFlags(int flags);

    void setExtras(Bundle extras);

    ContentInfoWrapper buildContentInfo();
}
