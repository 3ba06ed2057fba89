package com.selrono.app.dating.util;

import com.selrono.app.baselibrary.network.NetWordResult;

import java.util.ArrayList;

/**
 * Upload response: the URLs of the uploaded files, in the order the parts were sent.
 */
public class FileUploadNetWordResult {
    private ArrayList<String> result;
    private NetWordResult.Error error;

    public ArrayList<String> getResult() {
        return result;
    }

    public NetWordResult.Error getError() {
        return error;
    }
}
