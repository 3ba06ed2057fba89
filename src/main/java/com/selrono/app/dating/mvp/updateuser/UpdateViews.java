/*
 * Single callback telling the screen that a profile update succeeded.
 */
package com.selrono.app.dating.mvp.updateuser;

import com.selrono.app.baselibrary.base.BaseView;

public interface UpdateViews extends BaseView {
    void onUpdate();
}
