/*
 * Fills WebActivity's protocolAddress from the launching intent's string extra under the key
 * "protocolAddress" when ARouter injects the activity; if the extra is missing, the field becomes
 * null.
 */
package com.selrono.app.dating.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.protocolAddress = substitute.getIntent().getStringExtra("protocolAddress");
  }
}
