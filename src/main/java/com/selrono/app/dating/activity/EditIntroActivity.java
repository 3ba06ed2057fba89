package com.selrono.app.dating.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.dating.util.UserUtil;

/**
 * Edits the self-introduction and returns it in the "sign" result extra. It is EditNameActivity
 * over the same layout and binding, with its own key, title and length.
 */
@Route(path = "/app/editintro")
public class EditIntroActivity extends EditNameActivity {
    {
        key = "sign";
        title = "自我介绍";
        max = 100;
    }

    @Override
    protected String currentValue() {
        return UserUtil.user().getUserDetail().getSign();
    }
}
