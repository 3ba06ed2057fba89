package com.selrono.app.dating.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "wechat", "hide", "loginToken" and "loginAuthRecordId" route extras into
 * RegisterActivity. A missing primitive extra keeps the field's current value; a missing String
 * extra gives null.
 */
public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    substitute.wechat = substitute.getIntent().getStringExtra("wechat");
    substitute.hide = substitute.getIntent().getBooleanExtra("hide", substitute.hide);
    substitute.loginToken = substitute.getIntent().getStringExtra("loginToken");
    substitute.loginAuthRecordId = substitute.getIntent().getLongExtra("loginAuthRecordId", substitute.loginAuthRecordId);
  }
}
