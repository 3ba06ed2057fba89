/*
 * Copies the int extra "source" from the launching intent into LikeMeActivity.source when ARouter
 * injects into the activity, keeping the field's current value when the extra is absent.
 */
package com.selrono.app.dating.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class LikeMeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LikeMeActivity substitute = (LikeMeActivity)target;
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
  }
}
