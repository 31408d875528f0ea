/*
 * Shows the device's media grouped into albums, lets the user pick one album, view its items in a
 * MediaSelectionFragment and select items for the share and delete buttons. onCreate builds the
 * top bar, bottom bar, container and album picker in that order, because later steps read views
 * found by earlier ones, then starts album loading through selectionState. Each album cursor
 * reaches onAlbumLoad, which swaps it into albumAdapter; refreshUi and onAlbumPathItemClick read
 * the album at a cursor position, and showAlbumContent creates or updates the fragment. Selection
 * changes come back through onUpdate, and updateSelectionUi keeps the select-all box, button
 * labels and counter in step with selectedCollection. appConfig is the shared
 * AlbumDefaults.DEFAULT_OPTIONS object, which this activity both reads and writes, and
 * onActivityResult handles results from the preview screen (23) and the delete consent (1000).
 */
package com.elbenex.album.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.model.AlbumCollection;
import com.elbenex.album.internal.ui.MediaSelectionFragment;
import com.elbenex.album.internal.ui.ThermalPAlbumPreviewActivity;
import com.elbenex.album.internal.ui.adapter.AlbumMediaAdapter;
import com.elbenex.album.internal.ui.adapter.AlbumsAdapter;
import com.elbenex.album.internal.ui.base.BaseViewBindingActivity;
import com.elbenex.album.internal.ui.ActivityClickListener;
import com.elbenex.album.internal.ui.widget.AlbumPopupController;
import com.elbenex.album.internal.ui.widget.SelectTypePopWindow;
import com.elbenex.album.listener.RefreshAlbumListener;
import com.gartelor.commonlibrary.util.BarHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import databinding.BottomBarBinding;
import databinding.TopBarBinding;
import databinding.ThermalpActivityAlbumBinding;

import album.config.AlbumDefaults;
import album.config.AlbumOptions;

import album.ui.handlers.ThermalPAlbumClickListener;

import app.album.ui.AlbumLoaderCallbacks;
import app.album.ui.SelectedItemCollection;

import app.album2.AlbumFileUtils;

import app.ui2.SelectTypePopupWindow;

import adapter.AlbumPathAdapter;

import views.ViewFinder;
import app.binding.ContainerBinding;
import task.AlbumLoadRunnable;
import device.CalendarUtils;

/**
 * AlbumActivity
 */
public class ThermalPAlbumActivity extends BaseViewBindingActivity<ThermalpActivityAlbumBinding>
        implements AlbumCollection.AlbumCallbacks, AlbumsAdapter.OnAlbumPathItemClickListener,
        MediaSelectionFragment.SelectionProvider, AlbumMediaAdapter.CheckStateListener,
        AlbumMediaAdapter.OnMediaClickListener, SelectTypePopWindow.OnSelectListener, RefreshAlbumListener, View.OnClickListener {

    /**
     * Cursor position passed by refreshAlbumOnly, so a bare refresh shows the album in the first
     * row and resets loaderIndex to 0.
     */
    public static final int NO_SELECTION = 0;

    /**
     * Holds loaderIndex (the cursor position of the shown album), the loader manager and its
     * callbacks; attached in onCreate and released in onDestroy.
     */
    public final AlbumLoaderCallbacks selectionState = new AlbumLoaderCallbacks();
    /**
     * Its items set is replaced with an empty LinkedHashSet in setupAlbumSelector, and the
     * fragment reaches this same instance through provideSelectedItemCollection.
     */
    public final SelectedItemCollection selectedCollection = new SelectedItemCollection(this);
    /**
     * Same object as AlbumDefaults.DEFAULT_OPTIONS, so changes through either reference are seen by both.
     */
    public final AlbumOptions appConfig = AlbumDefaults.DEFAULT_OPTIONS;
    public AppCompatTextView shareButton;
    public AppCompatTextView deleteButton;
    public MediaSelectionFragment selectionFragment;
    public View container;
    public View emptyView;
    public TextView allPicTab;
    public TextView allFileTab;
    public TextView allVideoTab;
    public CheckBox selectAllBox;
    public ImageView backIcon;
    public AppCompatImageView rightIcon;
    public AlbumPathAdapter albumAdapter;
    public AlbumPopupController albumPathHelper;
    public Disposable subscription;
    /**
     * One listener instance shared by the back icon, right icon, tabs, forward icon, select-all
     * box, share button and delete button.
     */
    public final ActivityClickListener clickListener = new ActivityClickListener(this, 2);
    public View topBar;
    /**
     * Starts true so the first onAlbumLoad posts an AlbumLoadRunnable; refreshUi sets it back to
     * true.
     */
    public boolean pendingRefresh = true;
    public AppCompatCheckBox bottomSelectBox;
    /**
     * Mirrors the checked state of bottomSelectBox as set by updateSelectionUi and
     * resetBackButton.
     */
    public boolean selectAllChecked = false;
    /**
     * minCount and maxCount are both set to the shown album's item count in showAlbumContent;
     * updateSelectionUi unchecks select-all below minCount and checks it at maxCount.
     */
    public long minCount = 0;
    public long maxCount = 0;
    /**
     * Item last opened in the preview, removed from the selection when the preview returns result
     * code 10001.
     */
    public Item pendingItem;
    /**
     * Created in onCreate and set to null in onDestroy after its pending callbacks are removed.
     */
    public Handler mainHandler;
    public View bottomBar;
    public SelectTypePopupWindow mediaSource;
    public Album currentAlbum;

    /**
     * Gives the selected background to the tab whose id matches and the transparent one to the
     * other two; any other id leaves all three tabs unchanged.
     */
    public static void highlightTab(ThermalPAlbumActivity context, int viewId) {
        if (viewId == R.id.tvAllFile) {
            context.allFileTab.setBackgroundResource(R.drawable.selected_bg_p);
            context.allPicTab.setBackgroundResource(R.drawable.transparent_dot);
            context.allVideoTab.setBackgroundResource(R.drawable.transparent_dot);
        } else if (viewId == R.id.tvAllPic) {
            context.allFileTab.setBackgroundResource(R.drawable.transparent_dot);
            context.allPicTab.setBackgroundResource(R.drawable.selected_bg_p);
            context.allVideoTab.setBackgroundResource(R.drawable.transparent_dot);
        } else if (viewId == R.id.tvAllVideo) {
            context.allFileTab.setBackgroundResource(R.drawable.transparent_dot);
            context.allPicTab.setBackgroundResource(R.drawable.transparent_dot);
            context.allVideoTab.setBackgroundResource(R.drawable.selected_bg_p);
        }
    }


    /**
     * The layout holds two top bar variants; the one picked by the device model check is made
     * visible, and the rest of the activity reads the top bar's views through topBar.
     */
    private void setupTopBarLayout() {
        if (CalendarUtils.isPModel()) {
            topBar = findViewById(R.id.top_bar_p);
        } else if (CalendarUtils.isAufcModel()) {
            topBar = findViewById(R.id.top_bar_aufc);
        }
        topBar.setVisibility(View.VISIBLE);

        backIcon = topBar.findViewById(R.id.iv_back);
        backIcon.setOnClickListener(clickListener);
        backIcon.setTag("TAG_BACK");

        TextView titleTextView = topBar.findViewById(R.id.tv_title);
        titleTextView.setText(R.string.photo_album);

        rightIcon = topBar.findViewById(R.id.iv_right);
        rightIcon.setOnClickListener(clickListener);

        // The right icon is shown only when displayDate is set.
        if (appConfig.displayDate)
            rightIcon.setVisibility(View.VISIBLE);
        else
            rightIcon.setVisibility(View.GONE);
        allFileTab = topBar.findViewById(R.id.tvAllFile);
        allFileTab.setOnClickListener(clickListener);
        allPicTab = topBar.findViewById(R.id.tvAllPic);
        allPicTab.setOnClickListener(clickListener);
        allVideoTab = topBar.findViewById(R.id.tvAllVideo);
        allVideoTab.setOnClickListener(clickListener);
        ImageView imgForward = topBar.findViewById(R.id.imgForward);
        imgForward.setOnClickListener(clickListener);

        // setupBottomBarLayout may hide this box, so this method has to run first.
        selectAllBox = topBar.findViewById(R.id.tvSelectAll);
        selectAllBox.setOnClickListener(clickListener);

        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        allVideoTab.setTypeface(options.typeface);
        allPicTab.setTypeface(options.typeface);
        allFileTab.setTypeface(options.typeface);
        selectAllBox.setTypeface(options.typeface);


    }

    /**
     * The bottom select box comes from the binding rather than from findViewById, and
     * setupTopBarLayout must run first because selectAllBox is used here.
     */
    private void setupBottomBarLayout() {
        bottomBar = findViewById(R.id.bottom_bar);
        shareButton = bottomBar.findViewById(R.id.tv_share);
        deleteButton = bottomBar.findViewById(R.id.tv_delete);

        shareButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        bottomSelectBox = getBinding().bottomBar.cbSelect;
        // The bottom select box gets a handler only when maxSelectable is exactly Integer.MAX_VALUE.
        // In every other case the top select-all box is hidden instead.
        if (appConfig.maxSelectable == Integer.MAX_VALUE) {
            bottomSelectBox.setOnClickListener(new ThermalPAlbumClickListener(this, 1));
        } else {
            selectAllBox.setVisibility(View.GONE);
        }
        // The finish card is shown and given a handler only when isVisibleAndEnabled is true, and
        // hidden otherwise.
        if (appConfig.isVisibleAndEnabled()) {
            getBinding().cdFinish.setVisibility(View.VISIBLE);
            getBinding().cdFinish.setOnClickListener(new ThermalPAlbumClickListener(this, 0));
        } else {
            getBinding().cdFinish.setVisibility(View.GONE);
        }
    }

    /**
     * Constrains the top of the container and of the empty view to the bottom of whichever top bar
     * variant the model check picks, editing their layout params in place.
     */
    private void setupContainerLayout() {
        container = findViewById(R.id.container);
        emptyView = findViewById(R.id.empty_view);
        if (CalendarUtils.isPModel()) {
            ((ConstraintLayout.LayoutParams) container.getLayoutParams()).topToBottom = R.id.top_bar_p;
            ((ConstraintLayout.LayoutParams) emptyView.getLayoutParams()).topToBottom = R.id.top_bar_p;
        } else if (CalendarUtils.isAufcModel()) {
            ((ConstraintLayout.LayoutParams) container.getLayoutParams()).topToBottom = R.id.top_bar_aufc;
            ((ConstraintLayout.LayoutParams) emptyView.getLayoutParams()).topToBottom = R.id.top_bar_aufc;
        }

    }

    /**
     * With a single filter type or video hidden, the path selector is hidden on both bars and
     * albumAdapter and albumPathHelper stay null, which is why refreshUi, onAlbumLoad and
     * onAlbumReset check albumAdapter for null.
     */
    private void setupAlbumSelector() {

        selectedCollection.items = new LinkedHashSet<>();
        // Since && binds tighter than ||, this reads as (filterTypes non-null and of length 1) or
        // video not shown; for example filterTypes of length 1 with showVideo true still hides the
        // path.
        if (appConfig.filterTypes != null && appConfig.filterTypes.length == 1 || !appConfig.showVideo) {

            getBinding().topBarP.tvPath.setVisibility(View.GONE);
            getBinding().topBarAufc.tvPath.setVisibility(View.GONE);

        } else {
            albumAdapter = new AlbumPathAdapter(this);
            albumAdapter.setOnAlbumPathItemClickListener(this);
            albumPathHelper = new AlbumPopupController(this);
            ((RecyclerView) ((ContainerBinding) albumPathHelper.owner).content).setAdapter(albumAdapter);
            // albumAdapter is stored on the popup controller as well as set on its RecyclerView
            // content.
            albumPathHelper.storageKey = albumAdapter;
            albumPathHelper.setupArrow((TextView) topBar.findViewById(R.id.tv_path));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without multiSelect the activity finishes at once with RESULT_CANCELED, and the return
        // skips all setup below.
        if (!appConfig.multiSelect) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Created before loading starts, because the allowCrop branch posts the loader start
        // through this handler.
        mainHandler = new Handler(Looper.getMainLooper());

        BarHelper.setStatusBarBg(this, R.color.color_000000);

        setupTopBarLayout();

        setupBottomBarLayout();

        setupContainerLayout();

        setupAlbumSelector();

        // Both branches attach before loading; with allowCrop the loader start is delayed by 500
        // ms instead of running at once.
        if (appConfig.allowCrop) {
            selectionState.attach(this, this);
            mainHandler.postDelayed(selectionState::initLoader, 500);

        } else {
            selectionState.attach(this, this);
            selectionState.initLoader();

        }
        // Hands this activity to the configured refresh listener, which can later call
        // refreshAlbumOnly.
        if (appConfig.onlyRefreshListener != null) {
            appConfig.onlyRefreshListener.onlyRefreshAlbumCallback(this);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The path text is hidden on every resume, including when setupAlbumSelector set it up
        // with an arrow.
        topBar.findViewById(R.id.tv_path).setVisibility(View.GONE);

    }

    /**
     * The views are given clickListener instead, so this method does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Restarts the loader, stores the position, then, when the album picker exists, reads the
     * album at that position from the cursor the adapter currently holds and shows it.
     */
    public final void refreshUi(int position) {
        appConfig.logger.logD("AlbumActivity", "refreshUI");
        pendingRefresh = true;
        selectionState.restartLoader();
        selectionState.loaderIndex = position;
        if (albumAdapter != null) {
            Cursor cursor = albumAdapter.cursor;
            cursor.moveToPosition(position);
            currentAlbum = Album.valueOf(cursor);
            showAlbumContent(currentAlbum);

        }
    }

    /**
     * Disposes the subscription, destroys loader 1 and drops the callbacks reference before
     * clearing the handler.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (subscription != null) subscription.dispose();
        if (selectionState.loaderManager != null) selectionState.loaderManager.destroyLoader(1);
        selectionState.callbacks = null;
        // appConfig is the static AlbumDefaults.DEFAULT_OPTIONS object, which outlives this activity, so
        // its listener reference is cleared here.
        appConfig.selectedListener = null;
        selectionFragment = null;

        if (mainHandler != null) {
            // Removes every pending post, including the delayed initLoader from onCreate and any
            // AlbumLoadRunnable not yet run.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

    }

    /**
     * When isVisibleAndEnabled, back does not leave: it resets the shared options and turns check
     * mode off in the fragment and refreshes its grid; otherwise it returns RESULT_CANCELED and
     * falls through to the default back handling.
     */
    @Override
    public final void onBackPressed() {

        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        if (options.isVisibleAndEnabled()) {
            options.initDefaults();
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("MediaSelectionFragment");
            if (currentFragment instanceof MediaSelectionFragment) {
                ((MediaSelectionFragment) currentFragment).setCheckMode(false);
                ((MediaSelectionFragment) currentFragment).refreshMediaGrid();
            }
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button goes through the same back logic as the hardware back key.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the new cursor into the album list, and while pendingRefresh is set posts an
     * AlbumLoadRunnable with the cursor and position, so it runs after this callback returns.
     */
    @Override
    public final void onAlbumLoad(final Cursor cursor, int position) {

        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity", "onAlbumLoad getCurrentSelection = " + selectionState.loaderIndex);
        if (albumAdapter != null) albumAdapter.swapCursor(cursor);
        if (pendingRefresh) mainHandler.post(new AlbumLoadRunnable(this, cursor, position, 3));

    }


    /**
     * Stores the tapped position, reads that album and tells the popup which row is chosen;
     * albumPathHelper is non-null here because it is created together with albumAdapter.
     */
    @Override
    public final void onAlbumPathItemClick(int position) {

        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity", "onAlbumPathItemClick:" + position);
        selectionState.loaderIndex = position;
        if (albumAdapter != null) {
            Cursor cursor = albumAdapter.cursor;
            cursor.moveToPosition(position);
            currentAlbum = Album.valueOf(cursor);
            albumPathHelper.selectAlbum(this, selectionState.loaderIndex);
        }
        // refreshUi reads the album at the same position again and then shows its content.
        refreshUi(selectionState.loaderIndex);
    }

    @Override
    public final void onAlbumReset() {
        // Drops the adapter's cursor when the loader resets.
        if (albumAdapter != null) albumAdapter.swapCursor(null);
    }

    /**
     * Shows the empty view only for the "all" album when it is empty; an empty album of any other
     * kind still shows the container.
     */
    public final void showAlbumContent(Album album) {

        // Select all selects every item of the album, so both select-all counts are its count.
        minCount = maxCount = album.getCount();
        if (album.isAll() && album.isEmpty()) {
            container.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The first call either creates the fragment or adopts one already attached under the
            // tag, which is then not given this album; later calls pass the album through
            // updateAlbum.
            if (selectionFragment == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment currentFragment = fragmentManager.findFragmentByTag("MediaSelectionFragment");
                if (currentFragment == null) {
                    selectionFragment = MediaSelectionFragment.newInstance(album);
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.container, selectionFragment, "MediaSelectionFragment");
                    // Allows the commit even after the activity's state has been saved.
                    transaction.commitAllowingStateLoss();
                } else {
                    selectionFragment = (MediaSelectionFragment) currentFragment;
                }
            } else {
                selectionFragment.updateAlbum(album);
            }
        }

    }

    /**
     * Leaves selection mode: restores the back icon and its tag, turns check mode off, hides the
     * bottom bar and clears select-all.
     */
    public final void resetBackButton() {
        backIcon.setImageResource(R.drawable.icon_back);
        backIcon.setTag("TAG_BACK");
        if (selectionFragment != null) {
            selectionFragment.setCheckMode(false);
        }
        bottomBar.setVisibility(View.GONE);
        selectAllChecked = false;
        if (selectionFragment != null) {
            selectionFragment.setAllChecked(false);
        }
    }

    @Override
    public final SelectedItemCollection provideSelectedItemCollection() {
        return selectedCollection;
    }

    @Override
    public final void onUpdate() {
        // On the first change while the bottom bar is hidden and isVisibleAndEnabled, the back
        // icon becomes a close icon tagged "TAG_DELETE" and the bottom bar appears.
        if (bottomBar.getVisibility() != View.VISIBLE && appConfig.isVisibleAndEnabled()) {
            backIcon.setImageResource(R.drawable.icon_close);
            backIcon.setTag("TAG_DELETE");
            bottomBar.setVisibility(View.VISIBLE);


        }
        updateSelectionUi();
        // With enableEdit the bar is shown again if it is GONE; an INVISIBLE bar is left as it is.
        if (AlbumDefaults.DEFAULT_OPTIONS.enableEdit && View.GONE == bottomBar.getVisibility()) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enabled buttons with their default labels, used when exactly one item is selected in single
     * selection.
     */
    public final void resetActionButtons() {
        shareButton.setText(R.string.button_share_default);
        shareButton.setEnabled(true);
        deleteButton.setText(R.string.button_delete_default);
        deleteButton.setEnabled(true);
    }

    /**
     * Enabled buttons whose labels carry the selected count.
     */
    public final void setActionButtonCounts(long count) {
        shareButton.setEnabled(true);
        shareButton.setText(getString(R.string.button_share, count));
        deleteButton.setEnabled(true);
        deleteButton.setText(getString(R.string.button_delete, count));
    }

    @Override
    public final void onCheckViewClick() {
        // Check view clicks need no handling here.

    }

    /**
     * Example with an album of 5 items: selecting the fifth item makes 5 equal maxCount and checks
     * select-all; deselecting one gives 4 below minCount and unchecks it. An empty album with
     * nothing selected matches 0 equal 0 and checks the box.
     */
    public final void updateSelectionUi() {
        int selectedCount = selectedCollection.countSelected();

        if (selectAllChecked) {
            if (selectedCount < minCount) {
                bottomSelectBox.setChecked(false);
                selectAllChecked = false;
            }
        } else {
            if (selectedCount == maxCount) {
                bottomSelectBox.setChecked(true);
                selectAllChecked = true;
            }
        }

        AlbumOptions options = appConfig;

        // With no selection both buttons are disabled with their default labels; one item under
        // single selection keeps default labels but enabled; any other count shows the count.
        if (selectedCount == 0) {
            shareButton.setEnabled(false);
            shareButton.setText(getString(R.string.button_share_default));
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.button_delete_default));

        } else if (selectedCount == 1 && options.isSingleSelection()) {
            resetActionButtons();
        } else {
            setActionButtonCounts(selectedCount);
        }

        // The finish card and its counter appear only when isVisibleAndEnabled and enableReport
        // are both set.
        if (options.isVisibleAndEnabled() && options.enableReport) {
            getBinding().cdFinish.setVisibility(View.VISIBLE);
            // For example, 3 selected with maxSelectable 9 shows "3/9".
            getBinding().tvNum.setText(selectedCount + "/" + options.maxSelectable);
        } else {
            getBinding().cdFinish.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onSelect(int select) {

        // Writes the choice into the shared options object and restarts the loader so loading runs
        // again.
        appConfig.maxCount = select;
        selectionState.restartLoader();

    }

    /**
     * Reloads the current album, then empties the selection and updates the bars and buttons.
     */
    public final void afterDeleteFunction() {
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        options.logger.logD("AlbumActivity", "afterDeleteFunction");
        refreshUi(selectionState.loaderIndex);
        selectedCollection.setItems(new ArrayList<>());
        updateSelectionUi();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 23 is the preview screen started from onMediaClick.
        if (requestCode == 23) {

            if (resultCode == RESULT_OK) {
                // When the preview applied its result, this activity answers its own caller with
                // RESULT_OK and the two selection lists, then finishes.
                boolean isResultApplied = data.getBooleanExtra("extra_result_apply", false);
                if (isResultApplied) {
                    Bundle extra = data.getBundleExtra("extra_result_bundle");
                    extra.getInt("state_collection_type", 0);
                    Intent result = new Intent();
                    ArrayList<Uri> selectedUris = new ArrayList<>();
                    ArrayList<String> selectedPaths = new ArrayList<>();

                    result.putParcelableArrayListExtra("extra_result_selection", selectedUris);
                    result.putStringArrayListExtra("extra_result_selection_path", selectedPaths);

                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    // Otherwise the grid is refreshed, the album is reloaded only after a rename,
                    // and the selection UI is recalculated.
                    Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("MediaSelectionFragment");
                    if (currentFragment instanceof MediaSelectionFragment) {
                        ((MediaSelectionFragment) currentFragment).refreshMediaGrid();
                    }
                    boolean isRename = data.getBooleanExtra("extra_result_rename", false);
                    if (isRename) {
                        refreshUi(selectionState.loaderIndex);
                    }
                    updateSelectionUi();
                }

            } else if (resultCode == 10001) {
                selectedCollection.remove(pendingItem);
                refreshUi(selectionState.loaderIndex);
            } else {
                // Any other result code, including a cancel, empties the selection and reloads the
                // album.
                selectedCollection.setItems(new ArrayList<>());
                refreshUi(selectionState.loaderIndex);
            }

        } else if (requestCode == 1000) {
            // After the consent, the PDFs deleteMediaUris held back are deleted too.
            if (resultCode == RESULT_OK && !AlbumFileUtils.pendingUris.isEmpty()) {
                AlbumFileUtils.deleteUris(this, AlbumFileUtils.pendingUris);
            }
            // Both an accepted and a refused consent run afterDeleteFunction; any other result
            // code does nothing.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                afterDeleteFunction();

            }
        }
    }

    // Inflates the layout and binds it, failing on the first required view that is missing.
    @Override
    public final ThermalpActivityAlbumBinding createBinding() {
        View root = LayoutInflater.from(this).inflate(R.layout.thermalp_activity_album, null, false);
        // Calls whose result is not kept only check that the view is present.
        View bottomBarView = requireChild(root, R.id.bottom_bar);
        AppCompatCheckBox cbSelect = (AppCompatCheckBox) requireChild(bottomBarView, R.id.cb_select);
        requireChild(bottomBarView, R.id.tv_delete);
        requireChild(bottomBarView, R.id.tv_edit);
        requireChild(bottomBarView, R.id.tv_report);
        requireChild(bottomBarView, R.id.tv_share);
        BottomBarBinding bottomBarBinding = new BottomBarBinding((ConstraintLayout) bottomBarView, cbSelect, 1);
        CardView cdFinish = (CardView) requireChild(root, R.id.cd_finish);
        requireChild(root, R.id.container);
        requireChild(root, R.id.empty_view);
        requireChild(root, R.id.empty_view_content);
        TopBarBinding topBarAufc = bindTopBar(requireChild(root, R.id.top_bar_aufc), 0);
        // The two top bar variants are bound by the same method, with 0 for the aufc bar and 2 for
        // the p bar passed to TopBarBinding.
        TopBarBinding topBarP = bindTopBar(requireChild(root, R.id.top_bar_p), 2);
        TextView tvNum = (TextView) requireChild(root, R.id.tv_num);
        return new ThermalpActivityAlbumBinding((ConstraintLayout) root, bottomBarBinding, cdFinish, topBarAufc,
                topBarP, tvNum);
    }

    /**
     * Both top bar variants must contain the same set of views, or binding fails on the first one
     * missing.
     */
    private static TopBarBinding bindTopBar(View topBarView, int variant) {
        requireChild(topBarView, R.id.guideline);
        requireChild(topBarView, R.id.guideline2);
        requireChild(topBarView, R.id.imgForward);
        requireChild(topBarView, R.id.iv_back);
        requireChild(topBarView, R.id.iv_right);
        requireChild(topBarView, R.id.llChoicePicAndVideo);
        requireChild(topBarView, R.id.rltopBar);
        requireChild(topBarView, R.id.tvAllFile);
        requireChild(topBarView, R.id.tvAllPic);
        requireChild(topBarView, R.id.tvAllVideo);
        TextView tvPath = (TextView) requireChild(topBarView, R.id.tv_path);
        requireChild(topBarView, R.id.tv_right);
        requireChild(topBarView, R.id.tvSelectAll);
        requireChild(topBarView, R.id.tv_title);
        return new TopBarBinding((ConstraintLayout) topBarView, tvPath, variant);
    }

    /**
     * Throws a NullPointerException naming the missing view by its resource name, as
     * Resources.getResourceName returns it, in the form package:type/entry.
     */
    private static View requireChild(View parent, int id) {
        View child = ViewFinder.findChildViewById(parent, id);
        if (child == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void refreshAlbumOnly() {
        // Called through RefreshAlbumListener; it jumps back to the first album rather than
        // reloading the current one.
        refreshUi(NO_SELECTION);
    }

    /**
     * A non-empty file path containing "~" shows an error toast and opens nothing; an empty or
     * null path passes this check.
     */
    @Override
    public final void onMediaClick(Album album, Item item, int adapterPosition) {

        String filePath = AlbumFileUtils.getFilePath(this, item.uri);
        if (!TextUtils.isEmpty(filePath) && filePath.contains("~")) {
            Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ThermalPAlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_item_position", adapterPosition);
        // Request code 23 is the one onActivityResult handles for the preview.
        startActivityForResult(intent, 23);
        // Remembered so that a 10001 result from the preview can remove this item from the
        // selection.
        pendingItem = item;

    }

}
