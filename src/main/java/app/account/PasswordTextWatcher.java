/*
 * Text watcher for the password-change screen; fieldIndex chooses which input it serves. Only
 * afterTextChanged acts. It shows the field's trailing icon when the text is non-empty and hides
 * it when empty, then asks the activity to recompute the confirm button. Index 0 drives
 * ivTwoNewEyes, 1 drives ivOnceMoreEye, 2 drives the clear icon ivClean, and any other value
 * drives ivEye.
 */
package app.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

public final class PasswordTextWatcher implements TextWatcher {
    /**
     * Fixed at construction and read only in afterTextChanged. Any value other than 0, 1 or 2 (for
     * example 3 or -1) takes the default branch for ivEye.
     */
    public final int fieldIndex;
    public final ChangePasswordActivity activity;

    public PasswordTextWatcher(ChangePasswordActivity changePasswordActivity, int index) {
        this.fieldIndex = index;
        this.activity = changePasswordActivity;
    }

    private final void unusedHandler1(int start, int count, int after, CharSequence text) {
    }

    private final void unusedHandler2(int start, int count, int after, CharSequence text) {
    }

    private final void unusedHandler3(int start, int count, int after, CharSequence text) {
    }

    private final void unusedHandler4(int start, int count, int after, CharSequence text) {
    }

    private final void unusedHandler5(int start, int count, int after, CharSequence text) {
    }

    private final void unusedHandler6(int start, int count, int after, CharSequence text) {
    }

    private final void unusedHandler7(int start, int count, int after, CharSequence text) {
    }

    private final void unusedHandler8(int start, int count, int after, CharSequence text) {
    }

    /**
     * Reads the index but changes nothing, so no UI work happens before the edit is applied.
     */
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int index = this.fieldIndex;
    }

    /**
     * Also changes nothing; all updates wait for afterTextChanged.
     */
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int index = this.fieldIndex;
    }

    /**
     * Runs once the Editable holds the new text, so editable.toString() is the field's full
     * content. For example, deleting the only character leaves it empty and hides the icon.
     */
    public final void afterTextChanged(Editable editable) {
        int index = this.fieldIndex;

        switch (index) {
            case 0:
                // The password fields refresh the confirm button on every change, so emptying one
                // also disables it.
                if (TextUtils.isEmpty(editable.toString())) {
                    this.activity.binding.ivTwoNewEyes.setVisibility(View.GONE);
                    ChangePasswordActivity.updateConfirmButton(this.activity);
                } else {
                    this.activity.binding.ivTwoNewEyes.setVisibility(View.VISIBLE);
                    ChangePasswordActivity.updateConfirmButton(this.activity);
                }
                break;
            case 1:
                // Index 1 is the confirmation field; its eye icon follows whether the field has
                // text.
                if (TextUtils.isEmpty(editable.toString())) {
                    this.activity.binding.ivOnceMoreEye.setVisibility(View.GONE);
                    ChangePasswordActivity.updateConfirmButton(this.activity);
                } else {
                    this.activity.binding.ivOnceMoreEye.setVisibility(View.VISIBLE);
                    ChangePasswordActivity.updateConfirmButton(this.activity);
                }
                break;
            // Index 2 is the email field; its clear icon follows whether the field has text.
            case 2:
                if (TextUtils.isEmpty(editable.toString())) {
                    this.activity.binding.ivClean.setVisibility(View.GONE);
                } else {
                    this.activity.binding.ivClean.setVisibility(View.VISIBLE);
                }
                // Like the password fields, the email field refreshes the confirm button on
                // every change, including when it becomes empty.
                ChangePasswordActivity.updateConfirmButton(this.activity);
                break;
            // Every index other than 0, 1 and 2 lands here and drives the old-password eye icon.
            default:
                if (TextUtils.isEmpty(editable.toString())) {
                    this.activity.binding.ivEye.setVisibility(View.GONE);
                    ChangePasswordActivity.updateConfirmButton(this.activity);
                } else {
                    this.activity.binding.ivEye.setVisibility(View.VISIBLE);
                    ChangePasswordActivity.updateConfirmButton(this.activity);
                }
                break;
        }
    }
}
