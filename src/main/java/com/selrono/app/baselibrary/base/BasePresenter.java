/*
 * Lifecycle pair a presenter implements: start begins its work and stop ends it.
 */
package com.selrono.app.baselibrary.base;

public interface BasePresenter {
    void start();

    void stop();
}
