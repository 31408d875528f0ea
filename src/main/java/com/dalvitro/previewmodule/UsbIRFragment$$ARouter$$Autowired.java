/*
 * Fills a UsbIRFragment from its route arguments by reading the serializable under VIEW_SOURCE
 * into viewSource. getArguments() must not be null, and the value must be a ViewSource or null, or
 * the cast throws.
 */
package com.dalvitro.previewmodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.rootbaselibrary.global.ViewSource;

public class UsbIRFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UsbIRFragment substitute = (UsbIRFragment)target;
    substitute.viewSource = (ViewSource) substitute.getArguments().getSerializable("VIEW_SOURCE");
  }
}
