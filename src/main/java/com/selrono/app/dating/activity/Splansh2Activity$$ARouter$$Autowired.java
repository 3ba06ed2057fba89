/*
 * Copies the "hide" and "clean" boolean extras from the launching intent into a Splansh2Activity,
 * leaving each field at its current value when the extra is absent.
 */
package com.selrono.app.dating.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class Splansh2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast unchecked, so passing any other type throws ClassCastException.
    Splansh2Activity substitute = (Splansh2Activity)target;
    substitute.hide = substitute.getIntent().getBooleanExtra("hide", substitute.hide);
    substitute.clean = substitute.getIntent().getBooleanExtra("clean", substitute.clean);
  }
}
