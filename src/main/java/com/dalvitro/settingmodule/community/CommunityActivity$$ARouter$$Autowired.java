/*
 * Fills CommunityActivity.showUrlPath from the show_Url_path intent extra during ARouter
 * injection.
 */
package com.dalvitro.settingmodule.community;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    ARouter.getInstance().getClass();
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    CommunityActivity substitute = (CommunityActivity)target;
    // A null extras bundle and a missing key both leave showUrlPath unchanged; the bundle is read
    // twice, once for the null check and once for the string.
    substitute.showUrlPath = substitute.getIntent().getExtras() == null ? substitute.showUrlPath : substitute.getIntent().getExtras().getString("show_Url_path", substitute.showUrlPath);
  }
}
