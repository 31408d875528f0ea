/*
 * Shows a media album in multi-select mode, with a filter top bar, a bottom bar of share and
 * delete actions, and an optional album-path popup. createBinding inflates the layout and checks
 * every required view. onCreate wires the listeners and starts the loader held by selectionState.
 * Each load result goes through onAlbumLoad into showAlbum, which either shows the empty view or
 * creates or updates the MediaSelectionFragment that draws the grid. Selection changes come back
 * through onUpdate into updateBottomBar. Preview and delete results reload the current album row
 * through selectAlbumPosition, and onDestroy releases the loader, the handler and the references
 * held by the shared options object.
 */
package com.elbenex.album.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.model.AlbumCollection.AlbumCallbacks;
import com.elbenex.album.internal.ui.MediaSelectionFragment;
import com.elbenex.album.internal.ui.TsAlbumPreviewActivity;
import com.elbenex.album.internal.ui.ActivityClickListener;
import com.elbenex.album.internal.ui.adapter.AlbumMediaAdapter;
import com.elbenex.album.internal.ui.adapter.AlbumsAdapter.OnAlbumPathItemClickListener;
import com.elbenex.album.internal.ui.base.BaseViewBindingActivity;
import com.elbenex.album.internal.ui.widget.AlbumPopupController;
import com.elbenex.album.internal.ui.widget.SelectTypePopWindow.OnSelectListener;
import com.elbenex.album.listener.OnlyRefreshAlbumListener;
import com.elbenex.album.listener.RefreshAlbumListener;
import com.gartelor.commonlibrary.util.BarHelper;

import app.album.ui.AlbumLoaderCallbacks;
import app.album.ui.SelectedItemCollection;
import app.album2.AlbumFileUtils;
import app.binding.ContainerBinding;
import app.binding.LabelGroupBinding;
import app.ui2.SelectTypePopupWindow;

import album.config.AlbumDefaults;
import album.config.AlbumOptions;
import album.ui.handlers.TsPAlbumCheckedListener;
import album.ui.handlers.TsPAlbumClickListener;

import adapter.AlbumPathAdapter;

import views.ViewFinder;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import albumbinding.ActivityTsPAlbumBinding;
import databinding.BottomBarBinding;

/**
 * The activity implements the callbacks of the loader, the path adapter, the grid fragment and its
 * adapter, and the type popup, so each of them reports back here. Most view clicks go to the
 * clickListener field or to TsPAlbumClickListener, not to this class's onClick.
 */
public class TsPAlbumActivity extends BaseViewBindingActivity<ActivityTsPAlbumBinding>
        implements AlbumCallbacks,
        OnAlbumPathItemClickListener,
        MediaSelectionFragment.SelectionProvider,
        AlbumMediaAdapter.CheckStateListener,
        AlbumMediaAdapter.OnMediaClickListener,
        OnSelectListener,
        RefreshAlbumListener,
        View.OnClickListener {
    /**
     * Wraps the album loader. Its loaderIndex is the album row on screen; delete, rename and
     * preview results read it to reload the same row.
     */
    public final AlbumLoaderCallbacks selectionState = new AlbumLoaderCallbacks();
    /**
     * Shared with the grid fragment through provideSelectedItemCollection. Its items set is
     * replaced in onCreate before the loader starts.
     */
    public final SelectedItemCollection selectedItemCollection =
            new SelectedItemCollection(this);

    /**
     * Stays null unless onCreate builds the path popup. Every use checks for null first.
     */
    public AlbumPathAdapter albumsAdapter;
    public SelectTypePopupWindow pathView;
    /**
     * Rebuilt from a cursor row in onAlbumLoad, onAlbumPathItemClick and selectAlbumPosition.
     */
    public Album currentAlbum;
    /**
     * Created together with albumsAdapter, so it is non-null exactly when albumsAdapter is
     * non-null.
     */
    public AlbumPopupController pathAdapterHelper;
    /**
     * Assigned by createBinding so that the static updateFilterTabs can reach the top-bar labels.
     */
    public ActivityTsPAlbumBinding binding2;
    /**
     * The same object as AlbumDefaults.DEFAULT_OPTIONS, so writes here (maxCount,
     * selectedListener) change the options that every other reader sees.
     */
    public final AlbumOptions config = AlbumDefaults.DEFAULT_OPTIONS;
    /**
     * Gates onAlbumLoad. A new load is shown only while this is true, and selectAlbumPosition sets
     * it again before each restart.
     */
    public boolean refreshPending = true;

    public View container;
    public View emptyView;
    public View topBar;
    public View bottomBar;
    public TextView tvAllFile;
    public TextView tvAllPic;
    public TextView tvAllVideo;
    public LinearLayout llSelect;
    public CheckBox tvSelectAll;
    public AppCompatTextView tvDelete;
    public AppCompatTextView tvShare;
    /**
     * Mirrors the checked state of tvSelectAll. updateBottomBar flips it by comparing the selected
     * count with lastCheckedCount and totalCount.
     */
    public boolean selectAllChecked = false;
    public long lastCheckedCount = 0;
    public long totalCount = 0;
    public ImageView ivSelectAll;
    public AppCompatCheckBox cbSelect;

    /**
     * Disposed in onDestroy when set.
     */
    public Disposable disposable;
    /**
     * Bound to the main looper. It runs the delayed loader start and the posted showAlbum call,
     * and onDestroy clears it.
     */
    public Handler handler;
    /**
     * The item last opened in the preview. It is removed from the selection when the preview
     * returns result code 10001.
     */
    public Item currentItem;
    /**
     * Cached grid fragment. showAlbum looks it up or creates it once, and afterwards only calls
     * updateAlbum on it.
     */
    public MediaSelectionFragment mediaSelectionFragment;
    /**
     * One listener shared by the filter tabs, forward and select-all views, and the share and
     * delete buttons.
     */
    public final ActivityClickListener clickListener = new ActivityClickListener(this);

    public static final int DEFAULT_FLAG2 = 0;

    @Override
    public final ActivityTsPAlbumBinding createBinding() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_ts_palbum, null, false);
        int id = R.id.bottom_bar;
        // Each break leaves this labelled block and falls through to the throw after it. That
        // throw reports whichever ID sat in id at the moment of the break.
        missingView:
        {
            View bottomBarView = ViewFinder.findChildViewById(rootView, id);
            if (bottomBarView == null) {
                break missingView;
            }
            int bottomBarChildId = R.id.cb_select;
            AppCompatCheckBox checkBox =
                    (AppCompatCheckBox) ViewFinder.findChildViewById(bottomBarView, bottomBarChildId);
            // The || chain stops at the first null, and each assignment runs only if every earlier
            // check passed. So bottomBarChildId ends on the missing child: if tv_edit is absent,
            // the message names tv_edit, not tv_report.
            if (checkBox == null
                    || ViewFinder.findChildViewById(bottomBarView, bottomBarChildId = R.id.tv_delete) == null
                    || ViewFinder.findChildViewById(bottomBarView, bottomBarChildId = R.id.tv_edit) == null
                    || ViewFinder.findChildViewById(bottomBarView, bottomBarChildId = R.id.tv_report) == null
                    || ViewFinder.findChildViewById(bottomBarView, bottomBarChildId = R.id.tv_share) == null) {
                String resourceName = bottomBarView.getResources().getResourceName(bottomBarChildId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Only the root and the checkbox are kept. tv_delete, tv_edit, tv_report and tv_share
            // are checked for presence but not stored.
            BottomBarBinding bottomBarBinding =
                    new BottomBarBinding((ConstraintLayout) bottomBarView, checkBox, 2);
            id = R.id.cd_finish;
            CardView cdFinish = (CardView) ViewFinder.findChildViewById(rootView, id);
            // Same pattern for direct children of the root, except a miss breaks to the shared
            // throw with id set to the missing view.
            if (cdFinish == null
                    || ViewFinder.findChildViewById(rootView, id = R.id.container) == null
                    || ViewFinder.findChildViewById(rootView, id = R.id.empty_view) == null
                    || ViewFinder.findChildViewById(rootView, id = R.id.empty_view_content) == null) {
                break missingView;
            }
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.top_bar_ts;
            View topBarView = ViewFinder.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingView;
            }
            int topBarChildId = R.id.imgForward;
            TextView allView;
            TextView allFileView;
            TextView allPicView;
            TextView allVideoView;
            TextView imageLabelView;
            TextView videoLabelView;
            // The TextView locals are assigned inside this condition. Java accepts reading them
            // after the if because the throw leaves whenever any check failed, so every assignment
            // has run by then.
            if (ViewFinder.findChildViewById(topBarView, topBarChildId) == null
                    || ViewFinder.findChildViewById(topBarView, topBarChildId = R.id.iv_SelectAll) == null
                    || ViewFinder.findChildViewById(topBarView, topBarChildId = R.id.llAllFile) == null
                    || ViewFinder.findChildViewById(topBarView, topBarChildId = R.id.ll_image) == null
                    || ViewFinder.findChildViewById(topBarView, topBarChildId = R.id.ll_select) == null
                    || ViewFinder.findChildViewById(topBarView, topBarChildId = R.id.ll_video) == null
                    || (allView = (TextView) ViewFinder.findChildViewById(
                            topBarView, topBarChildId = R.id.tv_all)) == null
                    || (allFileView = (TextView) ViewFinder.findChildViewById(
                            topBarView, topBarChildId = R.id.tvAllFile)) == null
                    || (allPicView = (TextView) ViewFinder.findChildViewById(
                            topBarView, topBarChildId = R.id.tvAllPic)) == null
                    || (allVideoView = (TextView) ViewFinder.findChildViewById(
                            topBarView, topBarChildId = R.id.tvAllVideo)) == null
                    || (imageLabelView = (TextView) ViewFinder.findChildViewById(
                            topBarView, topBarChildId = R.id.tv_image)) == null
                    || ViewFinder.findChildViewById(topBarView, topBarChildId = R.id.tvSelectAll) == null
                    || (videoLabelView = (TextView) ViewFinder.findChildViewById(
                            topBarView, topBarChildId = R.id.tv_video)) == null) {
                String resourceName = topBarView.getResources().getResourceName(topBarChildId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Keeps the top-bar root and the six label TextViews that updateFilterTabs and others
            // use.
            LabelGroupBinding topBarBinding = new LabelGroupBinding((ConstraintLayout) topBarView,
                    allView, allFileView, allPicView, allVideoView, imageLabelView, videoLabelView, 1);
            id = R.id.tv_num;
            TextView tvNum = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingView;
            }
            // Stores the binding in binding2 as well as returning it.
            return binding2 = new ActivityTsPAlbumBinding(rootLayout, bottomBarBinding, cdFinish,
                    topBarBinding, tvNum);
        }
        // Reached only through a break out of missingView. id then holds the root-level ID that
        // was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without multi-select the activity finishes at once with RESULT_CANCELED, before any view
        // is wired or any loader started.
        if (!config.multiSelect) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Created before anything posts to it: the loader start below and onAlbumLoad both rely on
        // it.
        handler = new Handler(Looper.getMainLooper());
        BarHelper.setStatusBarBg(this, R.color.color_055654);
        topBar = findViewById(R.id.top_bar_ts);
        tvAllFile = topBar.findViewById(R.id.tvAllFile);
        tvAllFile.setOnClickListener(clickListener);
        tvAllPic = topBar.findViewById(R.id.tvAllPic);
        tvAllPic.setOnClickListener(clickListener);
        tvAllVideo = topBar.findViewById(R.id.tvAllVideo);
        tvAllVideo.setOnClickListener(clickListener);
        ImageView imgForward = topBar.findViewById(R.id.imgForward);
        imgForward.setOnClickListener(clickListener);
        tvSelectAll = topBar.findViewById(R.id.tvSelectAll);
        tvSelectAll.setOnClickListener(clickListener);
        ivSelectAll = topBar.findViewById(R.id.iv_SelectAll);
        ivSelectAll.setOnClickListener(clickListener);
        llSelect = topBar.findViewById(R.id.ll_select);

        AlbumOptions defaultOptions = AlbumDefaults.DEFAULT_OPTIONS;
        tvAllVideo.setTypeface(defaultOptions.typeface);
        tvAllPic.setTypeface(defaultOptions.typeface);
        tvAllFile.setTypeface(defaultOptions.typeface);
        tvSelectAll.setTypeface(defaultOptions.typeface);
        // tvSelectAll gets its own checked-change listener on top of the shared click listener.
        tvSelectAll.setOnCheckedChangeListener(new TsPAlbumCheckedListener());

        bottomBar = findViewById(R.id.bottom_bar);
        tvShare = bottomBar.findViewById(R.id.tv_share);
        tvDelete = bottomBar.findViewById(R.id.tv_delete);
        tvShare.setOnClickListener(clickListener);
        tvDelete.setOnClickListener(clickListener);
        // Taken from the binding built in createBinding, not looked up again with findViewById.
        cbSelect = getBinding().bottomBar.cbSelect;
        // cbSelect only gets its click listener when maxSelectable equals Integer.MAX_VALUE. For any
        // other value the select-all view is hidden instead.
        if (config.maxSelectable == Integer.MAX_VALUE) {
            cbSelect.setOnClickListener(new TsPAlbumClickListener(this, 0));
        } else {
            tvSelectAll.setVisibility(View.GONE);
        }
        // The counter card is shown and clickable only when the options report
        // visible-and-enabled. updateBottomBar re-checks this with enableReport on every update.
        if (config.isVisibleAndEnabled()) {
            getBinding().cdFinish.setVisibility(View.VISIBLE);
            getBinding().cdFinish.setOnClickListener(new TsPAlbumClickListener(this, 1));
        } else {
            getBinding().cdFinish.setVisibility(View.GONE);
        }
        container = findViewById(R.id.container);
        emptyView = findViewById(R.id.empty_view);
        // The container and empty view are re-anchored under top_bar_ts. This runs in onCreate,
        // before the first layout pass, so the edited params take effect without a further layout
        // request.
        ConstraintLayout.LayoutParams containerLayoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLayoutParams.topToBottom = R.id.top_bar_ts;
        ConstraintLayout.LayoutParams emptyViewLayoutParams = (ConstraintLayout.LayoutParams) emptyView.getLayoutParams();
        emptyViewLayoutParams.topToBottom = R.id.top_bar_ts;

        // LinkedHashSet keeps selected items in the order they were picked and drops duplicates.
        selectedItemCollection.items = new LinkedHashSet<>();

        // The path popup is built only when no type filter is set or more than one type is given,
        // and only if showVideo is on. Otherwise albumsAdapter and pathAdapterHelper stay null.
        if (config.filterTypes == null || config.filterTypes.length != 1) {
            if (config.showVideo) {
                albumsAdapter = new AlbumPathAdapter(this);
                albumsAdapter.setOnAlbumPathItemClickListener(this);

                AlbumPopupController pathPopup = new AlbumPopupController(this);
                pathAdapterHelper = pathPopup;
                AlbumPathAdapter pathAdapter = albumsAdapter;
                ((RecyclerView) ((ContainerBinding) pathPopup.owner).content).setAdapter(pathAdapter);
                pathPopup.storageKey = pathAdapter;
                TextView path = topBar.findViewById(R.id.tv_path);
                pathAdapterHelper.setupArrow(path);
            }
        }

        // The loader wrapper is attached to this activity before either start path below runs.
        selectionState.attach(
                this,
                this);
        // With allowCrop, the first load waits 500 ms on the main handler. Otherwise it starts at
        // once.
        if (config.allowCrop) {
            handler.postDelayed(selectionState::initLoader, 500L);
        } else {
            selectionState.initLoader();
        }

        // Handing over this activity lets the listener call refreshAlbumOnly later.
        OnlyRefreshAlbumListener onlyRefreshAdapter = config.onlyRefreshListener;
        if (onlyRefreshAdapter != null) {
            onlyRefreshAdapter.onlyRefreshAlbumCallback(this);
        }
    }

    @Override
    public final void onAlbumLoad(final Cursor cursor, int loadId) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity",
                "onAlbumLoad getCurrentSelection = " + selectionState.loaderIndex);
        if (albumsAdapter != null) {
            albumsAdapter.swapCursor(cursor);
        }
        if (refreshPending) {
            // show the album at the row the loader chose (the current selection once one was made)
            handler.post(() -> {
                cursor.moveToPosition(loadId);
                currentAlbum = Album.valueOf(cursor);
                showAlbum(currentAlbum);
            });
        }
    }

    @Override
    public final void onAlbumReset() {
        if (albumsAdapter != null) {
            albumsAdapter.swapCursor(null);
        }
    }

    @Override
    public final void onAlbumPathItemClick(int position) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity", "onAlbumPathItemClick:" + position);
        selectionState.loaderIndex = position;
        if (albumsAdapter != null) {
            albumsAdapter.cursor.moveToPosition(selectionState.loaderIndex);
            this.currentAlbum = Album.valueOf(albumsAdapter.cursor);
            pathAdapterHelper.selectAlbum(this, selectionState.loaderIndex);
        }
        selectAlbumPosition(selectionState.loaderIndex);
    }

    @Override
    public final SelectedItemCollection provideSelectedItemCollection() {
        return selectedItemCollection;
    }

    @Override
    public final void onUpdate() {
        if (bottomBar.getVisibility() != View.VISIBLE) {
            if (config.isVisibleAndEnabled()) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        updateBottomBar();
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        if (options.enableEdit) {
            if (View.GONE == bottomBar.getVisibility()) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onSelect(int count) {
        config.maxCount = count;
        selectionState.restartLoader();
    }

    @Override
    public final void refreshAlbumOnly() {
        selectAlbumPosition(0);
    }

    @Override
    public final void onCheckViewClick() {
        if (ivSelectAll.getVisibility() == View.GONE) {
            Log.e("AlbumActivity","onCheckViewClick SelectAll = " + selectAllChecked);
            if (!selectAllChecked) {
                tvSelectAll.setText(getString(R.string.select_all));
            }
        }
    }

    /**
     * Reloads the current album row first, then empties the selection and refreshes the bottom bar
     * so share and delete turn disabled.
     */
    public final void handleAfterDelete() {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity", "afterDeleteFunction");
        selectAlbumPosition(selectionState.loaderIndex);

        ArrayList<Item> itemList = new ArrayList<>();
        selectedItemCollection.setItems(itemList);
        updateBottomBar();
    }

    /**
     * Requires binding2, set in createBinding. Exactly one of stvArea, stvStart and stvEdit is
     * visible; the chosen tab's label turns white and the other two use color_66ffffff. INVISIBLE
     * keeps layout space, so the tabs do not shift. Any other ID changes nothing.
     */
    public static void updateFilterTabs(TsPAlbumActivity activity, int id) {
        // The tabs pair up in order: tvAllFile with stvArea and stvCreate, tvAllPic with stvStart
        // and stvHide, tvAllVideo with stvEdit and stvShow.
        if (id == R.id.tvAllFile) {
                ((TextView) activity.binding2.topBar.stvArea).setVisibility(View.VISIBLE);
                ((TextView) activity.binding2.topBar.stvStart).setVisibility(View.INVISIBLE);
                ((TextView) activity.binding2.topBar.stvEdit).setVisibility(View.INVISIBLE);
                ((TextView) activity.binding2.topBar.stvCreate).setTextColor(
                        activity.getResources().getColor(R.color.white, null));
                ((TextView) activity.binding2.topBar.stvHide).setTextColor(
                        activity.getResources().getColor(R.color.color_66ffffff, null));
                ((TextView) activity.binding2.topBar.stvShow).setTextColor(
                        activity.getResources().getColor(R.color.color_66ffffff, null));

            } else if (id == R.id.tvAllPic) {
                ((TextView) activity.binding2.topBar.stvArea).setVisibility(View.INVISIBLE);
                ((TextView) activity.binding2.topBar.stvStart).setVisibility(View.VISIBLE);
                ((TextView) activity.binding2.topBar.stvEdit).setVisibility(View.INVISIBLE);
                ((TextView) activity.binding2.topBar.stvCreate).setTextColor(
                        activity.getResources().getColor(R.color.color_66ffffff, null));
                ((TextView) activity.binding2.topBar.stvHide).setTextColor(
                        activity.getResources().getColor(R.color.white, null));
                ((TextView) activity.binding2.topBar.stvShow).setTextColor(
                        activity.getResources().getColor(R.color.color_66ffffff, null));
            } else if (id == R.id.tvAllVideo) {
                ((TextView) activity.binding2.topBar.stvArea).setVisibility(View.INVISIBLE);
                ((TextView) activity.binding2.topBar.stvStart).setVisibility(View.INVISIBLE);
                ((TextView) activity.binding2.topBar.stvEdit).setVisibility(View.VISIBLE);
                ((TextView) activity.binding2.topBar.stvCreate).setTextColor(
                        activity.getResources().getColor(R.color.color_66ffffff, null));
                ((TextView) activity.binding2.topBar.stvHide).setTextColor(
                        activity.getResources().getColor(R.color.color_66ffffff, null));
                ((TextView) activity.binding2.topBar.stvShow).setTextColor(
                        activity.getResources().getColor(R.color.white, null));
            }
    }

    /**
     * An empty album swaps the grid container for the empty view. Otherwise the first call finds
     * the fragment by tag, which recovers one the FragmentManager restored after recreation, or
     * adds a new one. Later calls only pass the album to updateAlbum.
     */
    public final void showAlbum(Album album) {
        if (album.isEmpty()) {
            container.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            if (this.mediaSelectionFragment == null) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                MediaSelectionFragment mediaSelectionFragment =
                        (MediaSelectionFragment) supportFragmentManager.findFragmentByTag(
                                MediaSelectionFragment.class.getSimpleName());
                if (mediaSelectionFragment == null) {
                    this.mediaSelectionFragment = MediaSelectionFragment.newInstance(album);
                    androidx.fragment.app.FragmentTransaction transaction =
                            supportFragmentManager.beginTransaction();
                    transaction.replace(
                            R.id.container,
                            this.mediaSelectionFragment,
                            MediaSelectionFragment.class.getSimpleName());
                    // Allows the commit even after state was saved, because this can run from a
                    // callback posted to the handler.
                    transaction.commitAllowingStateLoss();
                } else {
                    this.mediaSelectionFragment = mediaSelectionFragment;
                }
            } else {
                this.mediaSelectionFragment.updateAlbum(album);
            }
        }
    }

    /**
     * Sets refreshPending and restarts the loader, so the next onAlbumLoad shows a row again. When
     * the path adapter exists, the requested row is also read from its current cursor and shown
     * immediately. Example: refreshAlbumOnly passes 0, so the first album row is shown.
     */
    public final void selectAlbumPosition(int positionHistory) {
        config.logger.logD("AlbumActivity", "refreshUI");
        refreshPending = true;
        selectionState.restartLoader();
        selectionState.loaderIndex = positionHistory;
        if (albumsAdapter != null) {
            albumsAdapter.cursor.moveToPosition(positionHistory);
            this.currentAlbum = Album.valueOf(albumsAdapter.cursor);
            showAlbum(this.currentAlbum);
        }
    }

    /**
     * Keeps the select-all box consistent with the count. With lastCheckedCount 5, deselecting one
     * item gives 4 < 5 and unchecks it. When the box is unchecked, reaching totalCount checks it.
     * Share and delete are disabled at a count of 0 and enabled for any other count.
     */
    public final void updateBottomBar() {
        int selectedCount = selectedItemCollection.countSelected();
        if (selectAllChecked) {
            if (selectedCount < lastCheckedCount) {
                tvSelectAll.setChecked(false);
                selectAllChecked = false;
            }
        } else {
            if (selectedCount == totalCount) {
                tvSelectAll.setChecked(true);
                selectAllChecked = true;
            }
        }
        if (selectedCount == 0) {
            tvShare.setEnabled(false);
            tvDelete.setEnabled(false);
        } else if (selectedCount == 1 && config.isSingleSelection()) {
            tvShare.setEnabled(true);
            tvDelete.setEnabled(true);
        } else {
            tvShare.setEnabled(true);
            tvDelete.setEnabled(true);
        }

        // The counter card needs both visible-and-enabled and enableReport. If either is off, the
        // card is hidden and tvNum is not updated.
        if (config.isVisibleAndEnabled() && config.enableReport) {
            getBinding().cdFinish.setVisibility(View.VISIBLE);
            // Shows selected over maxSelectable, e.g. 3 selected with maxSelectable 9 gives "3/9".
            getBinding().tvNum.setText(selectedCount + "/" + config.maxSelectable);
        } else {
            getBinding().cdFinish.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A path containing "~" stops with a toast. An empty or null path skips that check, and the
     * preview still opens.
     */
    @Override
    public final void onMediaClick(Album album, Item item, int adapterPosition) {
        Log.e("AlbumActivity", "onMediaClick item = " + item);
        // 如果文件名包含"~", 则提示文件加载失败。
        String path = AlbumFileUtils.getFilePath(this, item.uri);
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("~")) {
                Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent intent = new Intent(this, TsAlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_item_position", adapterPosition);
        // Request code 23 is matched in onActivityResult to handle the preview's reply.
        startActivityForResult(intent, 23);
        // Recorded after the preview starts, so a 10001 result can remove this exact item from the
        // selection.
        currentItem = item;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 treats OK and CANCELED alike and runs handleAfterDelete. Other result codes
        // are ignored.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                handleAfterDelete();
            }
        } else if (requestCode == 23) {
            if (resultCode == RESULT_OK) {
                // An OK result must carry data. With extra_result_apply set, the activity finishes
                // with RESULT_OK and a result holding the selection and path list extras.
                if (data.getBooleanExtra("extra_result_apply", false)) {
                    Bundle bundle = data.getBundleExtra("extra_result_bundle");
                    bundle.getInt("state_collection_type", 0);
                    final Intent result = new Intent();
                    ArrayList<Item> selectedItems = new ArrayList<>();
                    ArrayList<String> paths = new ArrayList<>();
                    result.putParcelableArrayListExtra("extra_result_selection", selectedItems);
                    result.putStringArrayListExtra("extra_result_selection_path", paths);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    // Without apply, the grid is redrawn for changes made in the preview, and the
                    // album is reloaded only when the preview reports a rename.
                    final Fragment fragment =
                            getSupportFragmentManager()
                                    .findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
                    if (fragment instanceof MediaSelectionFragment) {
                        ((MediaSelectionFragment) fragment).refreshMediaGrid();
                    }
                    boolean rename = data.getBooleanExtra("extra_result_rename", false);
                    if (rename) { // 重命名刷新当前相册
                        selectAlbumPosition(selectionState.loaderIndex);
                    }
                    updateBottomBar();
                }
            } else {
                // Result 10001 drops only currentItem. Any other non-OK result clears the whole
                // selection. Both then reload the current album row.
                if (resultCode == 10001) {
                    selectedItemCollection.remove(currentItem);
                    selectAlbumPosition(selectionState.loaderIndex);
                } else {
                    selectedItemCollection.setItems(new ArrayList<>());
                    selectAlbumPosition(selectionState.loaderIndex);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        if (options.isVisibleAndEnabled()) {
            options.initDefaults();
            Fragment fragment =
                    getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
            if (fragment instanceof MediaSelectionFragment) {
                MediaSelectionFragment selectionFragment = (MediaSelectionFragment) fragment;
                selectionFragment.setCheckMode(false);
                selectionFragment.refreshMediaGrid();
            }
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        LoaderManager loaderManager = selectionState.loaderManager;
        if (loaderManager != null) {
            loaderManager.destroyLoader(1);
        }
        selectionState.callbacks = null;
        config.selectedListener = null;
        mediaSelectionFragment = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
