/*
 * Encodes and decodes Base64 byte arrays with NO_WRAP, so encoded output carries no line breaks.
 */
package com.jalrovex.common.utils.encrypt;

import android.util.Base64;

public class Base64Utils {

    public static byte[] encodeBase64(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
