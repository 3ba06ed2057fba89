/*
 * Callback for a file task: on success it gets the local file path; on failure it gets no detail.
 */
package com.selrono.app.dating.listener;

public interface FileListener {
    void onSuccess(String localPath);

    void onFail();
}
