/*
 * Copies the chat screen's launch extras into its fields. inject casts the target to ChatActivity
 * and reads toUserId, toUserName and groupId from the intent that started it.
 */
package com.selrono.app.dating.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    // The current field value is the default, so a missing toUserId keeps what the field held;
    // missing string extras come back as null.
    substitute.toUserId = substitute.getIntent().getLongExtra("toUserId", substitute.toUserId);
    substitute.toUserName = substitute.getIntent().getStringExtra("toUserName");
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
  }
}
