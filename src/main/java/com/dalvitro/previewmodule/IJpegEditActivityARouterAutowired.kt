/*
 * Fills an IJpegEditActivity's route fields from its intent. viewSource takes the VIEW_SOURCE
 * serializable extra and becomes null when it is absent. ijpegPath takes the IJPEG_PATH string and
 * keeps its current value when there are no extras or no such key.
 */
package com.dalvitro.previewmodule

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.common.rootbaselibrary.global.ViewSource

class `IJpegEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as IJpegEditActivity
        substitute.viewSource = substitute.intent.getSerializableExtra("VIEW_SOURCE") as ViewSource?

        substitute.ijpegPath = (if (null == substitute.intent.extras) substitute.ijpegPath else substitute.intent.extras!!.getString(
            "IJPEG_PATH",
            substitute.ijpegPath
        )
        )
    }
}
