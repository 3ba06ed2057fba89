package com.selrono.app.dating.wxapi;

import com.selrono.app.baselibrary.utils.encrypt.MD5;

import java.io.UnsupportedEncodingException;

public class MD5Util {
    /**
     * Lower-case hex MD5 of the text in the given charset; a null text counts as "". Never null.
     */
    public static String MD5Encode(String origin, String charsetName) {
        try {
            return MD5.getMessageDigest((origin == null ? "" : origin).getBytes(charsetName));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
