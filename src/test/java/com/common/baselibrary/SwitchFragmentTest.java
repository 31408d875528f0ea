/*
 * Runs the switch fragment under Robolectric with MMKV cleared and ARouter started, shows it for
 * one type in a plain activity, and checks that a tap or a stored choice reaches MMKV, SwitchUtil
 * and the event bus as the assertions expect.
 */
package com.common.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.common.baselibrary.base.BaseApplication;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.baselibrary.util.SwitchUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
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
public class SwitchFragmentTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // Cleared so no test sees a choice stored by an earlier one; each test stores what it
        // needs first.
        MMKV.defaultMMKV().clearAll();
        // An installed app has a version name; ARouter compares it on start-up.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        ARouter.init(app);
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    /**
     * commitNow attaches the fragment at once; idling the main looper then runs whatever it
     * posted, so its view and initial checked state are ready before the caller looks.
     */
    private SwitchFragment show(String type) {
        SwitchFragment fragment = SwitchFragment.newInstance(type);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void rulerOffIsStoredAndPostedOnCloseRuler() {
        SwitchUtil.saveRulerOn(true);
        List<Boolean> posted = new ArrayList<>();
        // observeForever needs no lifecycle owner and keeps every posted value, so the last one is
        // what the click sent.
        LiveEventBus.get("CLOSE_RULER", Boolean.class).observeForever(posted::add);
        SwitchFragment fragment = show("RulerSwitchFragment");

        fragment.requireView().findViewById(R.id.cBOff).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SwitchUtil.getRulerOn());
        assertEquals(Boolean.TRUE, posted.get(posted.size() - 1));
    }

    @Test
    public void theMirrorOpensOnTheStoredChoice() {
        // Stored false; the assertions expect the Off button checked and the stored value left as
        // it was, since a decodeBool default of true would reveal a removed key.
        MMKV.defaultMMKV().encode("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        SwitchFragment mirror = show("MirrorFragment");

        assertTrue(((CompoundButton) mirror.requireView().findViewById(R.id.cBOff)).isChecked());
        assertFalse(MMKV.defaultMMKV().decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", true));
    }

    @Test
    public void aRulerBesideAMirrorStillStoresTheRuler() {
        SwitchUtil.saveRulerOn(true);
        SwitchFragment ruler = show("RulerSwitchFragment");
        // Only created, never shown: the click below must still store the ruler setting.
        SwitchFragment.newInstance("MirrorFragment");

        ruler.requireView().findViewById(R.id.cBOff).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SwitchUtil.getRulerOn());
    }
}
