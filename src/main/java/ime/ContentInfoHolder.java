/*
 * Implements ContentInfo by delegating each call to a wrapped platform InputContentInfo, a class
 * that exists only from API level 25.
 */
package ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoHolder implements ContentInfo {

    public final InputContentInfo info;

    public ContentInfoHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    /**
     * Takes the platform object as an Object and casts it, so any other type throws
     * ClassCastException.
     */
    public ContentInfoHolder(Object inputContentInfo) {
        this.info = (InputContentInfo) inputContentInfo;
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Object getInfo() {
        // Returns the wrapped InputContentInfo itself rather than a copy.
        return info;
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
