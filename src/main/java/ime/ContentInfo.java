/*
 * Abstraction over content committed by an input method: its URIs, its description, its permission
 * request and the raw object.
 */
package ime;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
    ClipDescription getDescription();
    Object getInfo();
    Uri getContentUri();
    void requestPermission();
    Uri getLinkUri();
}
