package com.selrono.app.baselibrary.utils.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * Lower-case hex MD5 of the bytes.
     */
    public static String getMessageDigest(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text signed for api/code/get: mobile + nonce + timestamp + areaCode, plainly joined.
     */
    public static String getSign(String mobile, String nonce, long timestamp, int areaCode) {
        return mobile + nonce + timestamp + areaCode;
    }
}
