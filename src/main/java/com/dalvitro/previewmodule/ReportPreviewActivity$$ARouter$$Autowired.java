/*
 * Fills a ReportPreviewActivity's fields from its launching intent when the router injects it: the
 * image path from the IJPEG_PATH extra and the report options from the analysis_bean extra.
 */
package com.dalvitro.previewmodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.common.rootbaselibrary.global.ViewSource;
import com.dalvitro.previewmodule.mode.AnalysisStatus;

import com.alibaba.android.arouter.launcher.ARouter;

public class ReportPreviewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        ReportPreviewActivity substitute = (ReportPreviewActivity) target;
        // With no extras bundle the field keeps its current value; an absent key also falls back
        // to that value through the getString default.
        substitute.ijpegPath = substitute.getIntent().getExtras() == null ? substitute.ijpegPath : substitute.getIntent().getExtras().getString("IJPEG_PATH", substitute.ijpegPath);
        ViewSource SOURCE = (ViewSource) substitute.getIntent().getSerializableExtra("VIEW_SOURCE");
        // getSerializableExtra yields null when the key is absent, so analysisStatus can be null,
        // and initView checks for that.
        substitute.analysisStatus = (AnalysisStatus)substitute.getIntent().getSerializableExtra("analysis_bean");
    }
}
