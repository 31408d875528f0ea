package app.util

import accessibility.CommandArguments
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.util.Predicate
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.o0
import androidx.core.view.z_2
import com.blankj.utilcode.util.IntentUtils
import com.common.baselibrary.http.responsedata.BannersData
import com.common.baselibrary.util.DialogUtil
import com.common.baselibrary.widget.DragView
import com.common.baselibrary.widget.HorizontalScrollPickView
import com.common.rootbaselibrary.callback.OnItemClickListener
import com.common.rootbaselibrary.global.ShowOffState
import com.gartelor.ac020library.bean.IFileHandleCallback
import com.gartelor.ac020library.bean.IIrFrameCallback
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.util.q_2
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.dalvitro.p2plus.home.HomePageActivity
import com.dalvitro.previewmodule.dual.DualFragment
import com.dalvitro.previewmodule.rs300.CameraPreviewManager
import com.dalvitro.previewmodule.rs300.FakeColorFragment
import com.dalvitro.previewmodule.rs300.Rs300CmdData
import com.dalvitro.previewmodule.rs300.Rs300IRFragment
import com.dalvitro.settingmodule.help.AboutUsActivity
import com.dalvitro.settingmodule.other.OtherSettingActivity
import com.youth.banner.listener.OnBannerListener
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.o_2
import com.alibaba.android.arouter.launcher.ARouter
import text.TextViewChecks

/**
 * One callback class implementing several listener interfaces; each callback casts [target] to the
 * type it expects and forwards to it. [kind] selects the target type where one interface serves
 * more than one kind of target.
 */
class DelegatingCallback : EventListener.Factory, AccessibilityManagerCompat.TouchExplorationStateChangeListener, DragView.RemoveListenter, IIrFrameCallback, HorizontalScrollPickView.SelectListener, IFileHandleCallback, DialogUtil.OnFloatMenuClickListener, BinarySearchSeeker.SeekTimestampConverter, AccessibilityViewCommand, OnItemClickListener, OnBannerListener<Any?>, Predicate<Any?> {
    /** Selects the target type handled by [onTouchExplorationStateChanged]. */
    val kind: Int

    /** Object the callbacks forward to. */
    val target: Any

    /**
     * Each callback casts target without checking, so a target of the wrong type throws
     * ClassCastException only when that callback fires. kind is read by
     * onTouchExplorationStateChanged alone.
     */
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    // Event listener factory that always returns o_2.a.
    constructor() {
        kind = 0
        target = o_2.a
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        // Only 1 selects SearchBar; every other kind, including the 0 set by the no-argument
        // constructor, takes the text field path.
        when (kind) {
            1 -> {
                SearchBar.p0
                (this.target as SearchBar).setFocusableInTouchMode(enabled)
            }
            else -> {
                val delegate = this.target as com.google.android.material.textfield.h_2
                val textView = delegate.h
                // Skipped when h is null or editable; otherwise passes 2 while touch exploration
                // is on and 1 while it is off.
                if (textView != null && !TextViewChecks.isEditable(textView)) {
                    val importance = if (enabled) 2 else 1
                    o0.a
                    z_2.s(delegate.d, importance)
                }
            }
        }
    }

    override fun create(call: Call): o_2 {
        return this.target as o_2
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

    override fun perform(view: View?, arguments: CommandArguments?): Boolean {
        BottomSheetDragHandleView.j
        return (this.target as BottomSheetDragHandleView).a()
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

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = this.target as com.google.android.exoplayer2.util.g_2
        // Multiplying before dividing keeps sub-second precision; e.g. 2,500,000 µs with e of
        // 8,000 gives 20,000 before the q_2.h call.
        return q_2.h(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun onFrame(bytes: ByteArray?, length: Int) {
        CameraPreviewManager.dispatchBootstrap(this.target as CameraPreviewManager, bytes, length)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(v: Any?): Boolean {
        return Predicate.a(this.target as Predicate<Any?>, v)
    }
}
