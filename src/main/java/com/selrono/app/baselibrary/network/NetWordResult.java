/*
 * Plain holder for one decoded server reply; NetWorkCallBack looks only at getError() to choose
 * between onSuccess and onFail, and reads the message from the Error.
 */
package com.selrono.app.baselibrary.network;

import com.google.gson.JsonElement;

/**
 * Response envelope: {"result": ..., "error": null | {"code": n, "msg": "..."}}. A null error
 * means success.
 */
public class NetWordResult {
    private JsonElement result;
    private Error error;

    public JsonElement getResult() {
        return result;
    }

    public void setResult(JsonElement result) {
        this.result = result;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * Failure detail of a reply; NetWorkCallBack also builds one with code -1 and a fixed message
     * when the request itself fails before any reply arrives.
     */
    public static class Error {
        private int code;
        private String msg;

        /**
         * No-arg constructor so Gson can create the object and fill code and msg when decoding a
         * reply.
         */
        public Error() {
        }

        public Error(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
