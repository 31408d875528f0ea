package callbacks;

import com.dalvitro.settingmodule.tempset.TempCorrectActivity;
import com.dalvitro.settingmodule.tempset.callback.ModeCallback;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;

/**
 * The custom-mode list of the temperature correction screen: selecting a custom mode makes it the
 * one whose values the screen stores (and the default mode unselected), a confirmed edit of the
 * selected mode updates those values, and deleting a mode drops it from the list (the default mode
 * is selected again when the deleted mode was the selected one).
 */
public final class CustomModeCallback implements ModeCallback {
    public final TempCorrectActivity activity;
    public final int kind;

    public CustomModeCallback(TempCorrectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm(ModeContent modeContent) {
        if (modeContent.isSelect) {
            activity.customMode = modeContent;
        }
    }

    @Override
    public void onDelete(int position) {
        ModeContent removed = activity.customModes.remove(position);
        activity.adapter.setModes(activity.customModes);
        if (removed.isSelect) {
            activity.selectDefault = true;
            activity.updateSelectState(true);
        }
    }

    @Override
    public void onSelect(int position, boolean isSelect, ModeContent modeContent) {
        for (ModeContent mode : activity.customModes) {
            mode.isSelect = mode == modeContent;
        }
        activity.selectDefault = false;
        activity.updateSelectState(false);
        activity.customMode = modeContent;
        activity.adapter.setModes(activity.customModes);
    }
}
