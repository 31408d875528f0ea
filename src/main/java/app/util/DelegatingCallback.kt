package app.util

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.IntentUtils
import com.common.baselibrary.http.responsedata.BannersData
import com.common.rootbaselibrary.callback.OnItemClickListener
import com.common.rootbaselibrary.global.ShowOffState
import com.dalvitro.p2plus.home.HomePageActivity
import com.dalvitro.settingmodule.help.AboutUsActivity
import com.dalvitro.settingmodule.other.OtherSettingActivity
import com.youth.banner.listener.OnBannerListener
import com.alibaba.android.arouter.launcher.ARouter

/**
 * One callback class implementing several listener interfaces; each callback casts [target] to the
 * type it expects and forwards to it. [kind] selects the target type where one interface serves
 * more than one kind of target.
 *
 * The preview roles (colour picker select, dual drag point, NUC read progress, scene menu, IR
 * frame) are cut: they forwarded to accessors the preview classes never had, and those classes
 * set their own lambdas for these listeners.
 */
class DelegatingCallback : OnItemClickListener<Any?>, OnBannerListener<Any?> {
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
}
