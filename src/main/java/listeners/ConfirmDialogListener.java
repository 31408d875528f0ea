/*
 * Positive-button handler for two confirmation dialogs, chosen by kind: kind 0 resets a
 * DeviceDetailActivity's stored settings, and any other kind logs out through a
 * QuitClickListener's UserInfoActivity. The owner is cast to the type that the kind expects, so a
 * mismatched pair throws ClassCastException when the button is pressed.
 */
package listeners;

import android.content.DialogInterface;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.http.ApiManager;
import com.dalvitro.p2plus.login.UserInfoActivity;
import com.dalvitro.settingmodule.device.DeviceDetailActivity;

import app.login.ui.QuitClickListener;
import register.RegisterApiCallback;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public ConfirmDialogListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int currentKind = this.kind;
        Object obj = this.owner;
        switch (currentKind) {
            case 0:
                int defaultInt = DeviceDetailActivity.DEFAULT_INT;
                BaseActivity deviceDetailActivity = (DeviceDetailActivity) obj;
                // The USB status and the language are read before clearAll wipes the store, then
                // written back with the guide and statement flags set to true, so only these four
                // keys outlive the reset.
                boolean decodeBool = deviceDetailActivity.mmkv.decodeBool("save_usb_status");
                String decodeString = deviceDetailActivity.mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage());
                deviceDetailActivity.mmkv.clearAll();
                deviceDetailActivity.mmkv.encode("save_usb_status", decodeBool);
                deviceDetailActivity.mmkv.encode("IS_GUIDE_DISPLAYED", true);
                deviceDetailActivity.mmkv.encode("IS_AGREE_STATEMENT", true);
                deviceDetailActivity.mmkv.encode("LANGUAGE_SET", decodeString);
                Constant.IS_RESTORE_SETTING = true;
                dialogInterface.dismiss();
                return;
            default:
                QuitClickListener quitClickListener = (QuitClickListener) obj;
                quitClickListener.getClass();
                int defaultFlag = UserInfoActivity.DEFAULT_FLAG;
                UserInfoActivity userInfoActivity = quitClickListener.activity;
                userInfoActivity.getClass();
                // The logout result goes to a RegisterApiCallback in mode 3 bound to the user-info
                // activity, and the dialog is dismissed at once without waiting for the response.
                ApiManager.getInstance().logout().call(new RegisterApiCallback(userInfoActivity, 3));
                dialogInterface.dismiss();
                return;
        }
    }
}
