/*
 * ARouter injector that copies the Forget_code and user_email intent extras into the forgetCode
 * and userEmail fields of SetPasswordActivity. inject casts target without checking it, so it must
 * be given a SetPasswordActivity.
 */
package com.dalvitro.settingmodule.userinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SetPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetPasswordActivity substitute = (SetPasswordActivity)target;
    // If the intent has no extras bundle, or the key is absent, the field keeps its current value,
    // which getString receives as its default.
    substitute.forgetCode = substitute.getIntent().getExtras() == null ? substitute.forgetCode : substitute.getIntent().getExtras().getString("Forget_code", substitute.forgetCode);
    substitute.userEmail = substitute.getIntent().getExtras() == null ? substitute.userEmail : substitute.getIntent().getExtras().getString("user_email", substitute.userEmail);
  }
}
