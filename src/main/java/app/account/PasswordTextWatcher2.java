/*
 * Watches one of the two password fields of the password-setting screen: mode 0 controls the eye
 * icon of the confirm field, and any other mode the icon of the new-password field. After each
 * edit the icon is hidden while the field is empty and shown otherwise. updateConfirmButton
 * re-evaluates the confirm button in both cases. The before and during callbacks do nothing.
 */
package app.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalvitro.settingmodule.userinfo.SetPasswordActivity;

public final class PasswordTextWatcher2 implements TextWatcher {
    /**
     * 0 selects ivOnceMoreEye; every other value selects ivTwoNewEyes.
     */
    public final int mode;
    public final SetPasswordActivity activity;

    public PasswordTextWatcher2(SetPasswordActivity ac, int mode) {
        this.mode = mode;
        activity = ac;
    }

    private final void ignoreBeforeInsert(int before, int start, int count, CharSequence s) {
    }

    private final void ignoreBeforeRemove(int before, int start, int count, CharSequence s) {
    }

    private final void ignoreOnInsert(int before, int start, int count, CharSequence s) {
    }

    private final void ignoreOnRemove(int before, int start, int count, CharSequence s) {
    }

    @Override public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                // An empty field has nothing to reveal, so its eye icon is taken out of the layout
                // with GONE rather than just made invisible.
                if (TextUtils.isEmpty(s.toString())) {
                    activity.binding.ivOnceMoreEye.setVisibility(View.GONE);
                    SetPasswordActivity.updateConfirmButton(activity);
                } else {
                    activity.binding.ivOnceMoreEye.setVisibility(View.VISIBLE);
                    SetPasswordActivity.updateConfirmButton(activity);
                }
            } break;
            default: {
                if (TextUtils.isEmpty(s.toString())) {
                    activity.binding.ivTwoNewEyes.setVisibility(View.GONE);
                    SetPasswordActivity.updateConfirmButton(activity);
                } else {
                    activity.binding.ivTwoNewEyes.setVisibility(View.VISIBLE);
                    SetPasswordActivity.updateConfirmButton(activity);
                }
            }
        }
    }

    /**
     * Nothing is needed before or during a change; the work happens once the text is final.
     */
    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0: {
            } break;
            default: {
            }
        }
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0: {
            } break;
            default: {
            }
        }
    }
}
