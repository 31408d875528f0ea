package com.common.baselibrary.base;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elbenex.album.R;
import com.elbenex.album.internal.ui.BasePreviewActivity;
import com.elbenex.album.internal.ui.widget.AlbumPopupController;
import com.elbenex.album.listener.OnEditDialogClickListener;

import dialog.DialogUtil2;

/**
 * One click listener for several views; kind picks what target and view are:
 * 4, the preview's file name (target a BasePreviewActivity, view its name label): asks for a new
 * name and renames the file;
 * 7, the album folder label (target an AlbumPopupController, view the label): opens the folder
 * popup under it.
 */
public final class AlbumClickListener implements View.OnClickListener {
    public final Object target;
    public final View view;
    public final int kind;

    public AlbumClickListener(Object target, View view, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4: {
                BasePreviewActivity activity = (BasePreviewActivity) target;
                TextView nameView = (TextView) view;
                String oldName = nameView.getText().toString();
                DialogUtil2.showEditDialog(activity, activity.getString(R.string.edit_name), oldName,
                        new OnEditDialogClickListener() {
                            @Override
                            public void onCancelClickListener() {
                            }

                            @Override
                            public void onSureClickListener(String name) {
                                if (name.isEmpty() || name.equals(oldName)) {
                                    Toast.makeText(activity, R.string.filename_same, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                nameView.setText(name);
                                activity.requestRename(name);
                            }
                        });
                break;
            }
            case 7:
                ((PopupWindow) ((AlbumPopupController) target).cache).showAsDropDown(view);
                break;
            default:
                break;
        }
    }
}
