// Stand-in for the font provider's content query interface (outside code, not served here).
package fonts;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
