/*
 * Fills CommonQuestionDetailActivity.question from the parcelable extra "common_question_ke" of
 * the intent that launched it; this is the key that CommonProblemActivity writes.
 */
package com.dalvitro.settingmodule.problem;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.common.rootbaselibrary.bean.CommonQuestionUIBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommonQuestionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    CommonQuestionDetailActivity substitute = (CommonQuestionDetailActivity)target;
      // If the extra is absent, getParcelableExtra returns null, and question stays null until
      // initData uses it.
      substitute.question = (CommonQuestionUIBean) substitute.getIntent().getParcelableExtra("common_question_ke");
  }
}
