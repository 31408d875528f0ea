/*
 * Copies the "IS_P2_PRO" boolean intent extra into OtherSettingActivity.isP2Pro when ARouter calls
 * inject with that activity as the target.
 */
package com.dalvitro.settingmodule.other;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OtherSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    OtherSettingActivity substitute = (OtherSettingActivity)target;
    // The field's current value is the fallback, so without the extra isP2Pro keeps what it
    // already held.
    substitute.isP2Pro = substitute.getIntent().getBooleanExtra("IS_P2_PRO", substitute.isP2Pro);
  }
}
