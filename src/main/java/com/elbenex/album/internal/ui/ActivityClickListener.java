/*
 * Handles every click for four album screens, choosing a behaviour from the mode given at
 * construction and casting the stored activity to the screen type that mode expects. Mode 0 drives
 * the single-item preview. Its actions are back, delete, info, share, edit, report, temperature
 * source and detail. Modes 1, 2 and the default (used for mode 3) drive the grid screens. Their
 * actions are share and delete of the selected items, back, the type popup, the filter tabs and
 * select-all. Deletes first collect the URIs, then ask through a dialog, and only change the
 * screen state once the deletion call reports success.
 */
package com.elbenex.album.internal.ui;

import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.elbenex.album.R;
import com.elbenex.album.internal.ui.base.BaseActivity;
import com.elbenex.album.listener.OnNoticeDialogClickListener;
import com.elbenex.album.ui.StandardAlbumActivity;
import com.elbenex.album.ui.ThermalPAlbumActivity;
import com.elbenex.album.ui.TsPAlbumActivity;

import device.CalendarUtils;
import dialog.DialogUtil2;
import app.ui2.SelectTypePopupWindow;
import app.album2.AlbumFileUtils;
import app.album2.SingleClickListener;

import java.util.ArrayList;

/**
 * A single instance serves all clickable views of one screen; the view id picks the action within
 * the chosen mode.
 */
public final class ActivityClickListener extends SingleClickListener {
    /**
     * Selects the switch branch: 0 for BasePreviewActivity, 1 for StandardAlbumActivity, 2 for
     * ThermalPAlbumActivity, and any other value for TsPAlbumActivity. A mode that does not match
     * the activity's real type fails with a ClassCastException on the first cast.
     */
    public final int mode;
    public final BaseActivity activity;

    /**
     * Fixes mode 3, which falls into the default branch, and passes 500L to the
     * SingleClickListener base instead of its no-argument constructor.
     */
    public ActivityClickListener(TsPAlbumActivity activity) {
        super(500L);
        mode = 3;
        this.activity = activity;
    }

    /**
     * The caller must pair mode with the matching activity subclass, since nothing here checks it.
     */
    public ActivityClickListener(BaseActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        // Each branch compares v.getId() against its own set of ids; an id not listed in the
        // active branch does nothing.
        switch (this.mode) {
            case 0:
                BaseActivity access = this.activity;
                Log.i("BasePreviewActivity", "noDoubleClickListener");
                // In preview mode every action works on the single item shown, read from
                // mCurrentUri and mCurrentImagePath.
                if (v.getId() == R.id.iv_back) {
                    ((BasePreviewActivity) access).onBackPressed();
                } else if (v.getId() == R.id.tv_delete) {
                    Log.i("BasePreviewActivity", "tv_delete");
                    BasePreviewActivity access2 = (BasePreviewActivity) access;
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(access2.mCurrentUri);
                    ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(access2.mCurrentImagePath);

                    // Both dialogs end in DeleteConfirmListener, whose confirm path is the same
                    // for type 0 and 1. On success it sets result 10001 and finishes the preview.
                    if (CalendarUtils.useTipDialog()) {
                        DialogUtil2.showTipDialog(access2, access2.getString(R.string.delete_tip), new DeleteConfirmListener(access2, uriList, pathList, 0));
                    } else {
                        DialogUtil2.showNoticeDialog(access2, access2.getString(R.string.hint), access2.getString(R.string.hint_delete),
                                -1, -1, new DeleteConfirmListener(access2, uriList, pathList, 1));
                    }
                } else if (v.getId() == R.id.iv_right) {
                    // The info button toggles the panel: a visible panel is hidden. Otherwise,
                    // with enableDetail set, the detail work goes to the callbacks and the panel
                    // stays hidden.
                    if (((BasePreviewActivity) access).mInfoLayout.getVisibility() == View.VISIBLE) {
                        ((BasePreviewActivity) access).mInfoLayout.setVisibility(View.GONE);
                    } else {
                        // Either detail callback may be null and is then skipped; both run when
                        // both are set.
                        if (((BasePreviewActivity) access).settings.enableDetail) {
                            if (((BasePreviewActivity) access).settings.detailListener != null) {
                                ((BasePreviewActivity) access).settings.detailListener.onImageDetail(((BasePreviewActivity) access).mCurrentUri, ((BasePreviewActivity) access).mCurrentImagePath);
                            }
                            if (((BasePreviewActivity) access).settings.detailRefreshListener != null) {
                                ((BasePreviewActivity) access).settings.detailRefreshListener.onImageDetailRefresh(access, ((BasePreviewActivity) access).mCurrentUri, ((BasePreviewActivity) access).mCurrentImagePath, (BasePreviewActivity) access);
                            }
                        } else {
                            // Without enableDetail, the panel is filled by showFileInfo before it
                            // is made visible.
                            BasePreviewActivity.showFileInfo((BasePreviewActivity) access);
                            ((BasePreviewActivity) access).mInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (v.getId() == R.id.fl_info) {
                    ((BasePreviewActivity) access).mInfoLayout.setVisibility(View.GONE);
                } else if (v.getId() == R.id.tv_share) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(((BasePreviewActivity) access).mCurrentUri);
                    // Share sends a one-element list holding the current URI.
                    AlbumFileUtils.shareMedia(access, uriList);
                } else if (v.getId() == R.id.tv_edit) {
                    // Edit, report and temperature source call their settings listener with no
                    // null check, so those listeners must be set for these buttons to be shown.
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(((BasePreviewActivity) access).mCurrentUri);
                    ((BasePreviewActivity) access).settings.editListener.onImageEdit(uriList, ((BasePreviewActivity) access).mCurrentImagePath);
                } else if (v.getId() == R.id.tv_report) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(((BasePreviewActivity) access).mCurrentUri);
                    ((BasePreviewActivity) access).settings.reportListener.onImageReport(uriList, ((BasePreviewActivity) access).mCurrentImagePath);
                } else if (v.getId() == R.id.imgTempDelete) {

                    // Unlike tv_delete, this delete always uses the notice dialog, with gray and
                    // blue colours and no title. The returned dialog is kept in the activity's
                    // dialog field so that a key listener built from this click listener can be
                    // attached to it.
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(((BasePreviewActivity) access).mCurrentUri);
                    ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(((BasePreviewActivity) access).mCurrentImagePath);

                    ((BasePreviewActivity) access).dialog = DialogUtil2.showNoticeDialog(access, null, ((BasePreviewActivity) access).getString(R.string.hint_delete), Color.GRAY, Color.BLUE, new OnNoticeDialogClickListener() {
                        @Override
                        public void onSureClickListener() {
                            // Only a successful deletion sets result 10001 and closes the preview;
                            // a failure leaves the dialog dismissed and the screen unchanged.
                            if (AlbumFileUtils.deleteMediaUris(access, uriList, pathList)) {
                                ((BasePreviewActivity) access).setResult(10001);
                                ((BasePreviewActivity) access).finish();
                            }
                        }

                        @Override
                        public void onCancelClickListener() {

                        }
                    });
                    ((BasePreviewActivity) access).dialog.setOnKeyListener(new PreviewKeyListener(this));
                } else if (v.getId() == R.id.imgTempInfo) {
                    // Same toggle as iv_right, with one difference in the refresh callback.
                    if (((BasePreviewActivity) access).mInfoLayout.getVisibility() == View.VISIBLE) {
                        ((BasePreviewActivity) access).mInfoLayout.setVisibility(View.GONE);
                    } else {
                        if (((BasePreviewActivity) access).settings.enableDetail) {
                            if (((BasePreviewActivity) access).settings.detailListener != null) {
                                ((BasePreviewActivity) access).settings.detailListener.onImageDetail(((BasePreviewActivity) access).mCurrentUri, ((BasePreviewActivity) access).mCurrentImagePath);
                            }
                            // Here the refresh callback receives the application context rather
                            // than the activity.
                            if (((BasePreviewActivity) access).settings.detailRefreshListener != null) {
                                ((BasePreviewActivity) access).settings.detailRefreshListener.onImageDetailRefresh(access.getApplicationContext(), ((BasePreviewActivity) access).mCurrentUri, ((BasePreviewActivity) access).mCurrentImagePath, (BasePreviewActivity) access);
                            }
                        } else {
                            BasePreviewActivity.showFileInfo((BasePreviewActivity) access);
                            ((BasePreviewActivity) access).mInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (v.getId() == R.id.imgTempRgb) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(((BasePreviewActivity) access).mCurrentUri);
                    ((BasePreviewActivity) access).settings.temperatureListener.onGetSrc(access, uriList);
                } else if (v.getId() == R.id.tv_detail) {
                    // The detail button calls both callbacks whenever they are set, regardless of
                    // enableDetail, and never touches the info panel.
                    if (((BasePreviewActivity) access).settings.detailListener != null) {
                        ((BasePreviewActivity) access).settings.detailListener.onImageDetail(((BasePreviewActivity) access).mCurrentUri, ((BasePreviewActivity) access).mCurrentImagePath);
                    }
                    if (((BasePreviewActivity) access).settings.detailRefreshListener != null) {
                        ((BasePreviewActivity) access).settings.detailRefreshListener.onImageDetailRefresh(access, ((BasePreviewActivity) access).mCurrentUri, ((BasePreviewActivity) access).mCurrentImagePath, (BasePreviewActivity) access);
                    }
                }
                break;
            case 1:
                // The tc2c ids share the handlers of the plain ids in this mode only.
                if (v.getId() == R.id.tv_share || v.getId() == R.id.tv_share_tc2c) {
                    ((StandardAlbumActivity) this.activity).config.logger.logD("AlbumActivity", "onClick share");
                    // asFilteredUris supplies the selection; an empty result means nothing is
                    // shared.
                    ArrayList<Uri> uriList = (ArrayList<Uri>) ((StandardAlbumActivity) this.activity).selectedCollection.asFilteredUris();
                    if (uriList.size() > 0) {
                        AlbumFileUtils.shareMedia(this.activity, uriList);
                    }
                } else if (v.getId() == R.id.tv_delete || v.getId() == R.id.tv_delete_tc2c) {
                    ((StandardAlbumActivity) this.activity).config.logger.logD("AlbumActivity", "onClick delete");
                    // The URI list and the path list are taken from the same selection, and both
                    // go to the deletion.
                    ArrayList<Uri> uriList = (ArrayList<Uri>) ((StandardAlbumActivity) this.activity).selectedCollection.asFilteredUris();
                    ArrayList<String> pathList = (ArrayList<String>) ((StandardAlbumActivity) this.activity).selectedCollection.asList();
                    // No dialog opens when nothing is selected.
                    if (uriList.size() > 0) {
                        DialogUtil2.showNoticeDialog(this.activity, this.activity.getString(R.string.hint), this.activity.getString(R.string.hint_delete), -1, -1, new OnNoticeDialogClickListener() {
                            @Override
                            public void onSureClickListener() {
                                // After a successful delete, the screen reloads its files, clears
                                // the selection, refreshes the fragment,
                                // deselects all, and finally resets the toolbar. On failure
                                // nothing changes.
                                if (AlbumFileUtils.deleteMediaUris(ActivityClickListener.this.activity, uriList, pathList)) {
                                    ((StandardAlbumActivity) ActivityClickListener.this.activity).afterDelete();
                                    ((StandardAlbumActivity) ActivityClickListener.this.activity).selectedCollection.clearAll();
                                    ((StandardAlbumActivity) ActivityClickListener.this.activity).mediaSelectionFragment.updateFiles();
                                    ((StandardAlbumActivity) ActivityClickListener.this.activity).mediaSelectionFragment.selectAll(false);
                                    ((StandardAlbumActivity) ActivityClickListener.this.activity).resetToolbar();
                                }
                            }

                            @Override
                            public void onCancelClickListener() {

                            }
                        });
                    }


                } else if (v.getId() == R.id.iv_back) {
                    // A back tag of "TAG_DELETE" means the toolbar is in its delete state, so back
                    // restores the toolbar instead of finishing. An untagged button or any other
                    // tag closes the screen.
                    if (((StandardAlbumActivity) this.activity).backButton.getTag() != null && ((StandardAlbumActivity) this.activity).backButton.getTag().toString().equals("TAG_DELETE")) {
                        ((StandardAlbumActivity) this.activity).resetToolbar();
                    } else {
                        this.activity.finish();
                    }
                } else if (v.getId() == R.id.iv_right) {
                    // The popup is built once, stored on the activity and reused. The activity
                    // itself is its select listener. It is anchored top-end, 36 px in from the
                    // edge and 60 px below the top bar; for example, a 144 px bar gives a y offset
                    // of 204.
                    if (((StandardAlbumActivity) this.activity).mediaFilter == null) {
                        ((StandardAlbumActivity) this.activity).mediaFilter = new SelectTypePopupWindow(this.activity);
                        ((StandardAlbumActivity) this.activity).mediaFilter.setOnSelectListener((StandardAlbumActivity) this.activity);
                    }
                    ((StandardAlbumActivity) this.activity).mediaFilter.showAtLocation(((StandardAlbumActivity) this.activity).rightButton, Gravity.TOP | Gravity.END, 36, ((StandardAlbumActivity) this.activity).topBarView.getMeasuredHeight() + 60);
                } else if (v.getId() == R.id.iv_select_all) {
                    // Select-all is skipped until the fragment exists.
                    if (((StandardAlbumActivity) this.activity).mediaSelectionFragment != null)
                        ((StandardAlbumActivity) this.activity).mediaSelectionFragment.selectAll(true);
                } else if (v.getId() == R.id.tv_select_all_cancel) {
                    ((StandardAlbumActivity) this.activity).hideSelectAll();
                }
                break;
            case 2:
                // The thermal screen reads its logger from appConfig instead of config.
                if (v.getId() == R.id.tv_share) {
                    ((ThermalPAlbumActivity) this.activity).appConfig.logger.logD("AlbumActivity", "onClick share");
                    ArrayList<Uri> uriList = (ArrayList<Uri>) ((ThermalPAlbumActivity) this.activity).selectedCollection.asFilteredUris();
                    if (uriList.size() > 0) {
                        AlbumFileUtils.shareMedia(this.activity, uriList);
                    }
                } else if (v.getId() == R.id.tv_delete) {
                    ((ThermalPAlbumActivity) this.activity).appConfig.logger.logD("AlbumActivity", "onClick delete");
                    ArrayList<Uri> uriList = (ArrayList<Uri>) ((ThermalPAlbumActivity) this.activity).selectedCollection.asFilteredUris();

                    // Only the URIs are passed for deletion here; the path list is null.
                    if (uriList.size() > 0) {

                        DialogUtil2.showNoticeDialog(this.activity, this.activity.getString(R.string.hint), this.activity.getString(R.string.hint_delete), -1, -1, new OnNoticeDialogClickListener() {
                            @Override
                            public void onSureClickListener() {
                                // The selection is cleared before afterDeleteFunction runs, so
                                // that step sees no selected items.
                                if (AlbumFileUtils.deleteMediaUris(ActivityClickListener.this.activity, uriList, null)) {
                                    ((ThermalPAlbumActivity) ActivityClickListener.this.activity).selectedCollection.clearAll();
                                    ((ThermalPAlbumActivity) ActivityClickListener.this.activity).afterDeleteFunction();
                                }
                            }

                            @Override
                            public void onCancelClickListener() {

                            }
                        });


                    }
                } else if (v.getId() == R.id.iv_back) {
                    // Same back rule as mode 1, using backIcon and resetBackButton.
                    if (((ThermalPAlbumActivity) this.activity).backIcon.getTag() != null && ((ThermalPAlbumActivity) this.activity).backIcon.getTag().toString().equals("TAG_DELETE")) {
                        ((ThermalPAlbumActivity) this.activity).resetBackButton();
                    } else {
                        this.activity.finish();
                    }
                } else if (v.getId() == R.id.iv_right) {
                    // Same lazy popup and placement as mode 1, stored in mediaSource and anchored
                    // to rightIcon.
                    if (((ThermalPAlbumActivity) this.activity).mediaSource == null) {
                        ((ThermalPAlbumActivity) this.activity).mediaSource = new SelectTypePopupWindow(this.activity);
                        ((ThermalPAlbumActivity) this.activity).mediaSource.setOnSelectListener((ThermalPAlbumActivity) this.activity);
                    }
                    ((ThermalPAlbumActivity) this.activity).mediaSource.showAtLocation(((ThermalPAlbumActivity) this.activity).rightIcon, Gravity.TOP | Gravity.END, 36, ((ThermalPAlbumActivity) this.activity).topBar.getMeasuredHeight() + 60);
                } else if (v.getId() == R.id.tvAllFile) {
                    ((ThermalPAlbumActivity) this.activity).onSelect(7);
                    // The onSelect filter value is applied before highlightTab updates the tabs using
                    // the tapped view's id.
                    ThermalPAlbumActivity.highlightTab((ThermalPAlbumActivity) this.activity, v.getId());
                } else if (v.getId() == R.id.tvAllPic) {
                    ((ThermalPAlbumActivity) this.activity).onSelect(1);
                    ThermalPAlbumActivity.highlightTab((ThermalPAlbumActivity) this.activity, v.getId());
                } else if (v.getId() == R.id.tvAllVideo) {
                    ((ThermalPAlbumActivity) this.activity).onSelect(2);
                    ThermalPAlbumActivity.highlightTab((ThermalPAlbumActivity) this.activity, v.getId());
                } else if (v.getId() == R.id.imgForward) {
                    ((ThermalPAlbumActivity) this.activity).finish();
                } else if (v.getId() == R.id.tvSelectAll) {
                    ((ThermalPAlbumActivity) this.activity).selectAllChecked = ((ThermalPAlbumActivity) this.activity).selectAllBox.isChecked();
                    // selectAllChecked copies selectAllBox's state and then drives the fragment, the
                    // action button counts, the bottom bar and the box's label.
                    Log.e("checkedAll", "checkedAll = " + ((ThermalPAlbumActivity) this.activity).selectAllChecked);
                    // The fragment's all-checked flag is set even when the selection below is
                    // skipped for a null fragment.
                    if (((ThermalPAlbumActivity) this.activity).selectionFragment != null)
                        ((ThermalPAlbumActivity) this.activity).selectionFragment.setAllChecked(((ThermalPAlbumActivity) this.activity).selectAllChecked);
                    if (((ThermalPAlbumActivity) this.activity).selectAllChecked) {
                        if (((ThermalPAlbumActivity) this.activity).selectionFragment != null)
                            ((ThermalPAlbumActivity) this.activity).selectionFragment.selectAll(true);
                        ((ThermalPAlbumActivity) this.activity).setActionButtonCounts(((ThermalPAlbumActivity) this.activity).minCount);

                        // 8 is View.GONE, so a hidden bottom bar is shown when everything is
                        // selected.
                        if (8 == ((ThermalPAlbumActivity) this.activity).bottomBar.getVisibility()) {
                            ((ThermalPAlbumActivity) this.activity).bottomBar.setVisibility(View.VISIBLE);
                        }
                        ((ThermalPAlbumActivity) this.activity).selectAllBox.setText(R.string.button_negative);
                    } else {
                        if (((ThermalPAlbumActivity) this.activity).selectionFragment != null)
                            ((ThermalPAlbumActivity) this.activity).selectionFragment.selectAll(false);
                        ((ThermalPAlbumActivity) this.activity).resetActionButtons();
                        // 0 is View.VISIBLE, so a shown bottom bar is hidden once the selection is
                        // cleared.
                        if (0 == ((ThermalPAlbumActivity) this.activity).bottomBar.getVisibility()) {
                            ((ThermalPAlbumActivity) this.activity).bottomBar.setVisibility(View.GONE);
                        }
                        ((ThermalPAlbumActivity) this.activity).selectAllBox.setText(R.string.select);
                    }
                }
                break;
            default:
                // The default branch serves TsPAlbumActivity, whose selection lives in
                // selectedItemCollection.
                if (v.getId() == R.id.tv_share) {
                    ((TsPAlbumActivity) this.activity).config.logger.logD("AlbumActivity", "onClick share");
                    ArrayList<Uri> uriList = (ArrayList<Uri>) ((TsPAlbumActivity) this.activity).selectedItemCollection.asFilteredUris();
                    if (uriList.size() > 0) {
                        AlbumFileUtils.shareMedia(this.activity, uriList);
                    }
                } else if (v.getId() == R.id.tv_delete) {
                    ((TsPAlbumActivity) this.activity).config.logger.logD("AlbumActivity", "onClick delete");
                    ArrayList<Uri> uriList = (ArrayList<Uri>) ((TsPAlbumActivity) this.activity).selectedItemCollection.asFilteredUris();

                    if (uriList.size() > 0) {

                        // This screen asks with the tip dialog instead of the notice dialog, and
                        // again passes null paths on confirm.
                        DialogUtil2.showTipDialog(this.activity, this.activity.getString(R.string.delete_tip), new OnNoticeDialogClickListener() {
                            @Override
                            public void onSureClickListener() {
                                // On success the selection is emptied before handleAfterDelete
                                // runs.
                                if (AlbumFileUtils.deleteMediaUris(ActivityClickListener.this.activity, uriList, null)) {
                                    ((TsPAlbumActivity) ActivityClickListener.this.activity).selectedItemCollection.clearAll();
                                    ((TsPAlbumActivity) ActivityClickListener.this.activity).handleAfterDelete();
                                }
                            }

                            @Override
                            public void onCancelClickListener() {

                            }
                        });

                    }
                } else if (v.getId() == R.id.iv_right) {
                    // The popup is created on first use and shown below the tapped button
                    if (((TsPAlbumActivity) this.activity).pathView == null) {
                        ((TsPAlbumActivity) this.activity).pathView = new SelectTypePopupWindow(this.activity);
                        ((TsPAlbumActivity) this.activity).pathView.setOnSelectListener((TsPAlbumActivity) this.activity);
                    }
                    ((TsPAlbumActivity) this.activity).pathView.showAsDropDown(v);
                } else if (v.getId() == R.id.tvAllFile) {
                    ((TsPAlbumActivity) this.activity).onSelect(7);
                    // Tab ids map to filter values 7, 1 and 2, and the tabs are updated after the
                    // filter is applied.
                    TsPAlbumActivity.updateFilterTabs((TsPAlbumActivity) this.activity, v.getId());
                } else if (v.getId() == R.id.tvAllPic) {
                    ((TsPAlbumActivity) this.activity).onSelect(1);
                    TsPAlbumActivity.updateFilterTabs((TsPAlbumActivity) this.activity, v.getId());
                } else if (v.getId() == R.id.tvAllVideo) {
                    ((TsPAlbumActivity) this.activity).onSelect(2);
                    TsPAlbumActivity.updateFilterTabs((TsPAlbumActivity) this.activity, v.getId());
                } else if (v.getId() == R.id.imgForward) {
                    ((TsPAlbumActivity) this.activity).finish();
                } else if (v.getId() == R.id.tvSelectAll) {
                    Log.e("tvSelectAll", "tvSelectAll = " + ((TsPAlbumActivity) this.activity).tvSelectAll.isChecked());
                    // When the label reads select_all, a set selectAllChecked is cleared; otherwise the
                    // box is forced to checked. selectAllChecked is then read back from the box, so the
                    // box's state decides the outcome.
                    String currentText = ((TsPAlbumActivity) this.activity).tvSelectAll.getText().toString();
                    String select_all = ((TsPAlbumActivity) this.activity).getString(R.string.select_all);
                    // Example: the label reads select_all and selectAllChecked is false. The box
                    // is forced to checked, so selectAllChecked becomes true and the select-all
                    // path below runs, switching the label to cancel_select_all.
                    if (currentText.equals(select_all)) {
                        if (((TsPAlbumActivity) this.activity).selectAllChecked) {
                            ((TsPAlbumActivity) this.activity).selectAllChecked = false;
                        } else {
                            ((TsPAlbumActivity) this.activity).tvSelectAll.setChecked(true);
                        }
                    }
                    ((TsPAlbumActivity) this.activity).selectAllChecked = ((TsPAlbumActivity) this.activity).tvSelectAll.isChecked();
                    Log.e("tvSelectAll", "checkedAll = " + ((TsPAlbumActivity) this.activity).selectAllChecked);
                    if (((TsPAlbumActivity) this.activity).mediaSelectionFragment != null)
                        ((TsPAlbumActivity) this.activity).mediaSelectionFragment.setAllChecked(((TsPAlbumActivity) this.activity).selectAllChecked);
                    // Share and delete are enabled on both paths; only the selection, the bottom
                    // bar and the label differ.
                    if (((TsPAlbumActivity) this.activity).selectAllChecked) {
                        if (((TsPAlbumActivity) this.activity).mediaSelectionFragment != null)
                            ((TsPAlbumActivity) this.activity).mediaSelectionFragment.selectAll(true);
                        ((TsPAlbumActivity) this.activity).tvShare.setEnabled(true);
                        ((TsPAlbumActivity) this.activity).tvDelete.setEnabled(true);
                        // Shows the bottom bar only when it is GONE (8).
                        if (8 == ((TsPAlbumActivity) this.activity).bottomBar.getVisibility()) {
                            ((TsPAlbumActivity) this.activity).bottomBar.setVisibility(View.VISIBLE);
                        }
                        ((TsPAlbumActivity) this.activity).tvSelectAll.setText(R.string.cancel_select_all);
                    } else {
                        if (((TsPAlbumActivity) this.activity).mediaSelectionFragment != null)
                            ((TsPAlbumActivity) this.activity).mediaSelectionFragment.selectAll(false);
                        ((TsPAlbumActivity) this.activity).tvShare.setEnabled(true);
                        ((TsPAlbumActivity) this.activity).tvDelete.setEnabled(true);
                        // Hides the bottom bar only when it is VISIBLE (0).
                        if (0 == ((TsPAlbumActivity) this.activity).bottomBar.getVisibility()) {
                            ((TsPAlbumActivity) this.activity).bottomBar.setVisibility(View.GONE);
                        }
                        ((TsPAlbumActivity) this.activity).tvSelectAll.setText(R.string.select_all);
                    }
                } else if (v.getId() == R.id.iv_SelectAll) {
                    ((TsPAlbumActivity) this.activity).ivSelectAll.setVisibility(View.GONE);
                    ((TsPAlbumActivity) this.activity).llSelect.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
