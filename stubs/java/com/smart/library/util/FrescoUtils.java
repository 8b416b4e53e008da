// Stand-in for the old helper library com.smart.library: util.FrescoUtils
package com.smart.library.util;

import android.net.Uri;

/** Uris for Fresco's image views. */
public class FrescoUtils {
    /** The image address as a Uri; no address gives the empty Uri (nothing loads). */
    public static Uri setUri(String url) {
        return url == null || url.isEmpty() ? Uri.EMPTY : Uri.parse(url);
    }
}
