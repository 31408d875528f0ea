package app.util

import android.content.Intent
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.IntentUtils
import com.common.baselibrary.http.responsedata.BannersData
import com.common.baselibrary.util.DialogUtil
import com.common.baselibrary.widget.DragView
import com.common.baselibrary.widget.HorizontalScrollPickView
import com.common.rootbaselibrary.callback.OnItemClickListener
import com.common.rootbaselibrary.global.ShowOffState
import com.gartelor.ac020library.bean.IFileHandleCallback
import com.gartelor.ac020library.bean.IIrFrameCallback
import com.dalvitro.p2plus.home.HomePageActivity
import com.dalvitro.previewmodule.dual.DualFragment
import com.dalvitro.previewmodule.rs300.CameraPreviewManager
import com.dalvitro.previewmodule.rs300.FakeColorFragment
import com.dalvitro.previewmodule.rs300.Rs300CmdData
import com.dalvitro.previewmodule.rs300.Rs300IRFragment
import com.dalvitro.settingmodule.help.AboutUsActivity
import com.dalvitro.settingmodule.other.OtherSettingActivity
import com.youth.banner.listener.OnBannerListener
import com.alibaba.android.arouter.launcher.ARouter

/**
 * One callback class implementing several listener interfaces; each callback casts [target] to the
 * type it expects and forwards to it. [kind] selects the target type where one interface serves
 * more than one kind of target.
 */
class DelegatingCallback : DragView.RemoveListenter, IIrFrameCallback, HorizontalScrollPickView.SelectListener, IFileHandleCallback, DialogUtil.OnFloatMenuClickListener, OnItemClickListener<Any?>, OnBannerListener<Any?> {
    /** The kind the caller gave (10: other settings list, 11: home page banner). */
    val kind: Int

    /** Object the callbacks forward to. */
    val target: Any

    /**
     * Each callback casts target without checking, so a target of the wrong type throws
     * ClassCastException only when that callback fires.
     */
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onItemClick(position: Int, dataBean: Any?) {
        OtherSettingActivity.defaultMode
        val activity = this.target as OtherSettingActivity
        // Position 0 opens AboutUsActivity, 1 opens ShowOffActivity with USER_AGREEMENT, and any
        // other position does nothing.
        if (position != 0) {
            if (position == 1) {
                ARouter.getInstance()
                ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", ShowOffState.USER_AGREEMENT).withBoolean("IS_P2_PRO", activity.isP2Pro).navigation()
            }
        } else {
            activity.startActivity(Intent(activity, AboutUsActivity::class.java))
        }
    }

    override fun OnBannerClick(data: Any?, position: Int) {
        // A data value that is not BannersData.ImageData throws ClassCastException here.
        val imageData = data as BannersData.ImageData
        HomePageActivity.INITIAL_CODE
        val activity = this.target as HomePageActivity
        val intent = Intent()
        intent.setAction("android.intent.action.VIEW")
        intent.setData(Uri.parse(imageData.jump))
        // startActivity throws ActivityNotFoundException when nothing handles the intent, so the
        // jump URI opens only when a handler exists.
        if (IntentUtils.isIntentAvailable(intent)) {
            activity.startActivity(intent)
        }
    }

    override fun onSelect(view: View?, position: Int, selectedPosition: Int) {
        FakeColorFragment.dispatchSelect(this.target as FakeColorFragment, view, position, selectedPosition)
    }

    override fun remove(h: Int, w: Int, btx: Int, bty: Int) {
        DualFragment.forwardDragPoint(this.target as DualFragment, h, w, btx, bty)
    }

    override fun onProgress(progress: Float) {
        Rs300CmdData.logNucReadProgress(this.target as Rs300CmdData, progress)
    }

    override fun onFloatMenuClickListener(position: Int) {
        Rs300IRFragment.dispatchSceneMode(this.target as Rs300IRFragment, position)
    }

    override fun onFrame(bytes: ByteArray?, length: Int) {
        CameraPreviewManager.dispatchBootstrap(this.target as CameraPreviewManager, bytes, length)
    }
}
