/*
 * Fills SettingActivity.isP2Pro from the IS_P2_PRO intent extra during ARouter injection.
 */
package com.dalvitro.settingmodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    ARouter.getInstance().getClass();
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    // A missing extra falls back to the field's current value, so isP2Pro keeps false unless
    // something set it before injection.
    substitute.isP2Pro = substitute.getIntent().getBooleanExtra("IS_P2_PRO", substitute.isP2Pro);
  }
}
