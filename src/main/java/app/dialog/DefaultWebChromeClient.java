/*
 * WebChromeClient subclass adding no overrides, so every callback keeps the platform default.
 */
package app.dialog;

import android.webkit.WebChromeClient;

public final class DefaultWebChromeClient extends WebChromeClient {
}
