/*
 * Opens GainSwitchAttachPopup through XPopup, anchored to a view as the preview's gain button
 * does, taps its auto-switch row and checks that "AUTO_SWITCH" was posted on GAIN_STATE and that
 * the popup closed.
 */
package com.common.baselibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class GainSwitchAttachPopupTest {

    @Test
    public void autoIsPostedOnGainStateAndThePopupCloses() {
        // MMKV must be initialized before the popup is built.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The anchor becomes the activity's content, so the popup attaches to a view that is
        // actually laid out.
        View anchor = new View(activity);
        activity.setContentView(anchor);
        List<String> posted = new ArrayList<>();
        // observeForever collects posts without a lifecycle owner.
        LiveEventBus.get("GAIN_STATE", String.class).observeForever(posted::add);

        // As the preview's gain button opens it.
        BasePopupView popup = new XPopup.Builder(activity).hasShadowBg(false).atView(anchor)
                .popupAnimation(PopupAnimation.NoAnimation).asCustom(new GainSwitchAttachPopup(activity)).show();
        // With NoAnimation set in the builder, one idle of the main looper afterwards lets both
        // the bus post and the dismissal complete before the checks.
        popup.findViewById(R.id.rlAutoSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("AUTO_SWITCH"), posted);
        // isShow() is XPopup's own showing flag for the popup.
        assertFalse(popup.isShow());
    }
}
