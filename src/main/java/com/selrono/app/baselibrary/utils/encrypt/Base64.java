package com.selrono.app.baselibrary.utils.encrypt;

/**
 * Standard Base64 without line breaks.
 */
public class Base64 {
    public static String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
