/*
 * Fills the autowired fields of IJpegAnalysisActivity from its launching intent: the image path
 * from the extras bundle under IJPEG_PATH, and the view source from the serializable extra
 * VIEW_SOURCE. When an extra is absent, its field keeps its current value.
 */
package com.dalvitro.previewmodule

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.common.rootbaselibrary.global.ViewSource

import com.alibaba.android.arouter.launcher.ARouter

class `IJpegAnalysisActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as IJpegAnalysisActivity?
        substitute!!.ijpegPath =
            (if (null == substitute.intent.extras) substitute.ijpegPath else substitute.intent.extras!!
                .getString(
                    "IJPEG_PATH",
                    substitute.ijpegPath
                ))
        val serializableExtra = substitute.intent.getSerializableExtra("VIEW_SOURCE")
        // The cast throws if VIEW_SOURCE holds a Serializable that is not a ViewSource.
        substitute.viewSourceIJpeg = if (serializableExtra == null) substitute.viewSourceIJpeg else serializableExtra as ViewSource?
    }
}
