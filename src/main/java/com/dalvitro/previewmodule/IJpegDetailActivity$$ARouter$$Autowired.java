/*
 * Copies the IJPEG_PATH string from the launching intent's extras into IJpegDetailActivity's
 * imagePath field when ARouter calls inject, after looking up ARouter's serialization service.
 */
package com.dalvitro.previewmodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IJpegDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IJpegDetailActivity substitute = (IJpegDetailActivity)target;
    // If the intent has no extras, or no IJPEG_PATH key, the field keeps whatever value it already
    // held.
    substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("IJPEG_PATH", substitute.imagePath);
  }
}
