/*
 * Lets FeedBackPresenter tell the view that feedback was accepted.
 */
package com.selrono.app.dating.mvp.feedback;

import com.selrono.app.baselibrary.base.BaseView;

public interface FeedBackViews extends BaseView {
    void onFeedBack();
}
