/*
 * Fills VipCenterActivity's route-injected field: inject casts the target and reads the launching
 * Intent's extras.
 */
package com.selrono.app.dating.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipCenterActivity substitute = (VipCenterActivity)target;
    // An absent extra keeps the field's current value, so a fresh activity gets false.
    substitute.show = substitute.getIntent().getBooleanExtra("show", substitute.show);
  }
}
