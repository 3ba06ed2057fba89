/*
 * Callbacks a view implements around a request, plus one that takes a message to show.
 */
package com.selrono.app.baselibrary.base;

public interface BaseView {
    void onBegin();

    void onFinish();

    void onMessageShow(String msg);
}
