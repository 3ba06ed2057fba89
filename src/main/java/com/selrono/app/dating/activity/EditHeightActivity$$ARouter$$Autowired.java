/*
 * Fills EditHeightActivity's height field from the launching intent's "height" int extra when
 * ARouter injects the activity. If the extra is absent, the field keeps its current value, which
 * is 0 unless something set it earlier.
 */
package com.selrono.app.dating.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class EditHeightActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditHeightActivity substitute = (EditHeightActivity)target;
    substitute.height = substitute.getIntent().getIntExtra("height", substitute.height);
  }
}
