/*
 * Copies intent extras into the public fields of a ShowOffActivity when ARouter calls inject on
 * it. The two booleans and the URL path keep their current field value when the extra is absent.
 * The page state is read as a Serializable and becomes null if it is missing.
 */
package com.dalvitro.settingmodule.help;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.common.rootbaselibrary.global.ShowOffState;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShowOffActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    ShowOffActivity substitute = (ShowOffActivity)target;
    substitute.isP2Pro = substitute.getIntent().getBooleanExtra("IS_P2_PRO", substitute.isP2Pro);
    substitute.isP2D = substitute.getIntent().getBooleanExtra("IS_P2_D", substitute.isP2D);
    substitute.showOffPage = (com.common.rootbaselibrary.global.ShowOffState) substitute.getIntent().getSerializableExtra("SHOW_OFF_PAGE");
    // getExtras() can be null, so the existing showUrlPath value is kept unless a bundle is
    // present.
    substitute.showUrlPath = substitute.getIntent().getExtras() == null ? substitute.showUrlPath : substitute.getIntent().getExtras().getString("show_Url_path", substitute.showUrlPath);
  }
}
