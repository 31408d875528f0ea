/*
 * On a click of the side-menu view, opens the settings screen through ARouter. It passes an
 * IS_P2_PRO flag derived from the PN code held by PublicModuleInfoUtils.
 */
package app.home.listeners;

import android.text.TextUtils;
import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.CommonUtils;
import com.gartelor.iruvc.utils.DeviceType;
import com.tm.p2s.R;

import com.alibaba.android.arouter.launcher.ARouter;

public final class SideMenuClickListener extends BaseActivity.NoDoubleClickListener {
    @Override
    public final void onNoDoubleClick(View view) {
        // Clicks arriving from any other view id are ignored.
        if (view.getId() == R.id.rlSideMenu) {
            String pnCode = PublicModuleInfoUtils.getInstance().getPnCode();
            // A P2 Pro is recognised by the high/low gain mode of its PN code
            boolean isP2Pro = !TextUtils.isEmpty(pnCode) && CommonUtils.getPNInfo(DeviceType.P2, pnCode).getGainMode()
                    == CommonParams.GainMode.GAIN_MODE_HIGH_LOW;
            ARouter.getInstance();
            ARouter.getInstance().build("/setting/SettingActivity").withBoolean("IS_P2_PRO", isP2Pro).navigation();
        }
    }
}
