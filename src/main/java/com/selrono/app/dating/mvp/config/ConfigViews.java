/*
 * Receives the merged config model after ConfigPresenter's getConfig request succeeds.
 */
package com.selrono.app.dating.mvp.config;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.dating.model.ConfigModel;

public interface ConfigViews extends BaseView {
    void onConfig(ConfigModel configModel);
}
