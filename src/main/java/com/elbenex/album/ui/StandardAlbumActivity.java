/*
 * Runs a multi-select media album screen: it checks and binds the layout, wires the top bar,
 * bottom bars and the controls for the Mobi and tc2c modes reported by CalendarUtils, and starts
 * album loading through selectionManager. Loaded album cursors arrive in onAlbumLoad, which feeds
 * the album-path list and, while reloadOnLoad is set, posts an AlbumLoadRunnable on the main
 * handler. refreshUI restarts the loader, and showAlbum places or updates a selection fragment in
 * the container. Selection lives in selectedCollection, which is shared with the fragments, and
 * onUpdate leads into updateSelectionState, which syncs the select-all checkbox and the share,
 * delete and count labels. Previews start with request code 23; onActivityResult handles their
 * results along with the request code 1000 branch that deletes pending URIs.
 */
package com.elbenex.album.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.model.AlbumCollection;
import com.elbenex.album.internal.ui.ActivityClickListener;
import com.elbenex.album.internal.ui.AlbumPreviewActivity;
import com.elbenex.album.internal.ui.MediaSelectionFragment;
import com.elbenex.album.internal.ui.MobiMediaSelectionFragment;
import com.elbenex.album.internal.ui.adapter.AlbumMediaAdapter;
import com.elbenex.album.internal.ui.adapter.AlbumsAdapter;
import com.elbenex.album.internal.ui.adapter.MobiAlbumMediaAdapter$OnMobiMediaClickListener;
import com.elbenex.album.internal.ui.base.BaseViewBindingActivity;
import com.elbenex.album.internal.ui.widget.AlbumPopupController;
import com.elbenex.album.internal.ui.widget.SelectTypePopWindow;
import com.elbenex.album.listener.OnlyRefreshAlbumListener;
import com.elbenex.album.listener.RefreshAlbumListener;
import com.elbenex.album.util.KeyEventHelper;

import adapter.AlbumPathAdapter;
import app.album.ui.AlbumLoaderCallbacks;
import app.album.ui.SelectedItemCollection;
import dialog.DialogUtil2;
import views.ViewFinder;
import album.config.AlbumDefaults;
import album.config.AlbumOptions;
import databinding.AlbumActivityBinding;
import databinding.BottomBarBinding;
import databinding.TopBarBinding;
import device.CalendarUtils;
import app.ui2.SelectTypeListener;
import app.ui2.SelectTypePopupWindow;
import album.ui.handlers.AlbumDeleteConfirmListener;
import album.ui.handlers.StandardAlbumClickListener;
import app.binding.ContainerBinding;
import app.album2.AlbumFileUtils;
import task.AlbumLoadRunnable;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Acts as the callback hub for album loading, album-path clicks, media clicks, selection changes,
 * file-type selection and refresh requests, so most of its state is public fields that these
 * callbacks read and write in turn.
 */
public class StandardAlbumActivity extends BaseViewBindingActivity<AlbumActivityBinding>
        implements AlbumCollection.AlbumCallbacks,
        AlbumsAdapter.OnAlbumPathItemClickListener,
        MediaSelectionFragment.SelectionProvider, MobiMediaSelectionFragment.SelectionProvider,
        AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener,
        MobiAlbumMediaAdapter$OnMobiMediaClickListener, SelectTypePopWindow.OnSelectListener,
        RefreshAlbumListener, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Drives album loading; its loaderIndex holds the current album position, which refreshUI,
     * onAlbumPathItemClick and onActivityResult reuse to reload the same album.
     */
    public final AlbumLoaderCallbacks selectionManager = new AlbumLoaderCallbacks();
    /**
     * Holds the selected items; onCreate gives it a fresh LinkedHashSet, and
     * provideSelectedItemCollection hands this same instance to the selection fragments.
     */
    public final SelectedItemCollection selectedCollection = new SelectedItemCollection(this);
    /**
     * Refers to the AlbumDefaults.DEFAULT_OPTIONS object itself, so onSelect writing maxCount and
     * onDestroy clearing selectedListener change the shared defaults.
     */
    public final AlbumOptions config = AlbumDefaults.DEFAULT_OPTIONS;
    /**
     * onAlbumLoad posts the load runnable only while this is true; it starts true and refreshUI
     * sets it true again before every reload.
     */
    public boolean reloadOnLoad = true;

    /**
     * Main-looper handler created in onCreate; it runs the delayed initLoader and the posted load
     * runnables, and onDestroy drops its pending messages and clears it.
     */
    public Handler handler;
    /**
     * Created only when album switching is enabled in onCreate; it is set together with
     * albumPathAdapter, so the albumPathAdapter null checks also guard its use.
     */
    public AlbumPopupController pathHelper;
    /**
     * Null when album switching is off, and every use is guarded by a null check; while set, its
     * cursor is the source of the Album that refreshUI and onAlbumPathItemClick build.
     */
    public AlbumPathAdapter albumPathAdapter;
    /**
     * Used outside Mobi mode; showAlbum creates it, finds it by the "MediaSelectionFragment" tag,
     * or updates it, and onDestroy clears it.
     */
    public MediaSelectionFragment mediaSelectionFragment;
    /**
     * Used in Mobi mode in place of mediaSelectionFragment, under the tag
     * "MobiMediaSelectionFragment".
     */
    public MobiMediaSelectionFragment mobiMediaSelectionFragment;
    /**
     * showAlbum shows this and hides containerView when the "all" album is empty, and does the
     * reverse otherwise.
     */
    public View emptyView;
    public View containerView;

    public SelectTypePopupWindow mediaFilter;
    public View fileTypeFilterView;
    public View topBarView;
    public ImageView backButton;


    public View bottomBarView;
    public AppCompatTextView shareButton;
    public AppCompatTextView deleteButton;

    /**
     * Comes from the bound bottom bar, so it is never null after onCreate; it is shown only for
     * unlimited selection, but updateSelectionState updates its checked state in every mode.
     */
    public AppCompatCheckBox selectAllCheckBox;

    /**
     * The tc2c fields are assigned only in tc2c mode and stay null otherwise, which is why the
     * code touches them only after isTc2cMode checks.
     */
    public AppCompatTextView shareButtonTc2c;
    public AppCompatTextView deleteButtonTc2c;

    public TextView selectAllNumView;
    public View bottomBarTc2cView;
    public AppCompatImageView rightButton;
    public AppCompatImageView selectAllButton;
    public TextView selectAllCancelView;
    public TextView selectAllSubmitView;
    /**
     * True while the whole current album counts as selected; updateSelectionState and onClick
     * toggle it, and resetToolbar and hideSelectAll clear it.
     */
    public boolean allSelected = false;
    /**
     * The count shown by onClick when select-all is pressed; selecting below it clears allSelected
     * in updateSelectionState.
     */
    public long selectAllLimit = 0;
    /**
     * The selected count at which updateSelectionState marks everything as selected; showAlbum
     * sets it and selectAllLimit to the same album count.
     */
    public long selectAllTarget = 0;
    public Album selectedAlbum;


    /**
     * The item last opened in the preview; a preview result code of 10001 removes it from the
     * selection.
     */
    public Item pendingItem;

    /**
     * Disposed in onDestroy when set.
     */
    public Disposable disposable;

    /**
     * The count shown on the bottom buttons; onBackPressed reads it to decide whether a back press
     * only clears the selection.
     */
    public long selectedCount;

    /**
     * Shared by the back, right, select-all, share, delete and cancel views; the back button's tag
     * switches between "TAG_BACK" and "TAG_DELETE" as check mode is entered and left.
     */
    public final ActivityClickListener toolbarClickListener = new ActivityClickListener(this,1);


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up events are intercepted in Mobi mode, so ENTER key-down events still reach
        // the default dispatch.
        if (CalendarUtils.isMobiMode() && event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Every ENTER key-up in Mobi mode is consumed; only a quick press clicks the
                // focused view, so a long press ends with no click at all.
                if (KeyEventHelper.isQuickPress(event) && getWindow().getCurrentFocus() != null) {
                    getWindow().getCurrentFocus().performClick();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        // Outside Mobi mode, each key event only logs the focused view and then takes the normal
        // dispatch path.
        Log.i("", "getCurrentFocus=" + getWindow().getCurrentFocus());
        return super.dispatchKeyEvent(event);
    }

    /**
     * Binds the layout by hand. Before each required lookup, the view's id is stored in id, so the
     * exception after the labeled block names exactly the view that was missing. The
     * bottom_bar_tc2c and file_type_filter views are optional, but if either one exists, all of
     * its listed children must exist too.
     */
    @Override
    public final AlbumActivityBinding createBinding() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_album, null, false);
        int id;
        // Any break out of this block ends at the throw below, which uses the id assigned just
        // before the failed lookup.
        missingId:
        {
            id = R.id.bottom_bar;
            View bottomBar = ViewFinder.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            BottomBarBinding bottomBarBinding = BottomBarBinding.bind(bottomBar);

            // The tc2c bottom bar may be absent from the layout; only when it is present are its
            // six children required.
            View bottomBarTc2c = ViewFinder.findChildViewById(rootView, R.id.bottom_bar_tc2c);
            l1:
            {
                if (bottomBarTc2c != null) {
                    int childId;
                    missingChildId:
                    {
                        childId = R.id.cb_select_tc2c;
                        if (ViewFinder.findChildViewById(bottomBarTc2c, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.tv_delete_tc2c;
                        if (ViewFinder.findChildViewById(bottomBarTc2c, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.tv_edit_tc2c;
                        if (ViewFinder.findChildViewById(bottomBarTc2c, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.tv_report_tc2c;
                        if (ViewFinder.findChildViewById(bottomBarTc2c, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.tv_share_tc2c;
                        if (ViewFinder.findChildViewById(bottomBarTc2c, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.tv_tc2c_select_all_num;
                        if (ViewFinder.findChildViewById(bottomBarTc2c, childId) == null) {
                            break missingChildId;
                        }
                        // The cast throws ClassCastException if the tc2c bar is not a
                        // ConstraintLayout, which checks the root type.
                        ConstraintLayout bottomBarTc2cRoot = (ConstraintLayout) bottomBarTc2c;
                        break l1;
                    }
                    // Reached only by breaking out of missingChildId, so childId names the first
                    // child that is absent.
                    String missingChild = bottomBarTc2c.getResources().getResourceName(childId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingChild));
                }
            }

            id = R.id.cd_finish;
            CardView finishCard = (CardView) ViewFinder.findChildViewById(rootView, id);
            if (finishCard == null) {
                break missingId;
            }

            id = R.id.container;
            // The container, empty view and empty text are required here but are not passed to the
            // binding; onCreate looks up the container and empty view again with findViewById.
            FragmentContainerView container = (FragmentContainerView) ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.empty_view;
            FrameLayout emptyView = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.empty_view_content;
            TextView emptyViewContent = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (emptyViewContent == null) {
                break missingId;
            }

            // Optional like the tc2c bar: if the filter view is present, its five radio buttons
            // and the rgFileFilter group must all be found.
            View fileTypeFilter = ViewFinder.findChildViewById(rootView, R.id.file_type_filter);
            l2:
            {
                if (fileTypeFilter != null) {
                    int childId;
                    missingChildId:
                    {
                        childId = R.id.rb_tc2c_select_all;
                        if (ViewFinder.findChildViewById(fileTypeFilter, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.rb_tc2c_select_gif;
                        if (ViewFinder.findChildViewById(fileTypeFilter, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.rb_tc2c_select_pdf;
                        if (ViewFinder.findChildViewById(fileTypeFilter, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.rb_tc2c_select_pic;
                        if (ViewFinder.findChildViewById(fileTypeFilter, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.rb_tc2c_select_video;
                        if (ViewFinder.findChildViewById(fileTypeFilter, childId) == null) {
                            break missingChildId;
                        }
                        childId = R.id.rgFileFilter;
                        if (ViewFinder.findChildViewById(fileTypeFilter, childId) == null) {
                            break missingChildId;
                        }
                        FrameLayout fileTypeFilterRoot = (FrameLayout) fileTypeFilter;
                        break l2;
                    }
                    String missingChild = fileTypeFilter.getResources().getResourceName(childId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingChild));
                }
            }

            id = R.id.top_bar;
            View topBar = ViewFinder.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            TopBarBinding topBarBinding = TopBarBinding.bind(topBar);

            id = R.id.tv_num;
            TextView tvNum = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // Only the bottom bar, finish card, top bar and count text go into the binding; the
            // root cast needs the layout root to be a ConstraintLayout.
            return new AlbumActivityBinding((ConstraintLayout) rootView, bottomBarBinding, finishCard, topBarBinding, tvNum);
        }
        // Reached only by breaking out of missingId, so id holds the id of the missing top-level
        // view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without multi-select the activity closes before any view or handler is set up, so
        // handler, backButton and the other view fields stay null; onDestroy checks handler and
        // backButton for null for this reason.
        if (!config.multiSelect) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        handler = new Handler(Looper.getMainLooper());

        topBarView = findViewById(R.id.top_bar);
        backButton = topBarView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(toolbarClickListener);
        // Marks the back icon as plain back; onUpdate switches the tag to "TAG_DELETE" when check
        // mode starts, and resetToolbar restores it.
        backButton.setTag("TAG_BACK");
        if (CalendarUtils.isMobiMode()) {
            backButton.setVisibility(View.GONE);
        }
        TextView titleView = topBarView.findViewById(R.id.tv_title);
        titleView.setText(R.string.photo_album);
        rightButton = topBarView.findViewById(R.id.iv_right);
        rightButton.setOnClickListener(toolbarClickListener);
        // The right button follows displayDate, but both Mobi mode and tc2c mode hide it again
        // afterwards, whatever displayDate says.
        if (config.displayDate) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (CalendarUtils.isMobiMode()) {
            rightButton.setVisibility(View.GONE);
        }
        if (CalendarUtils.isTc2cMode()) {
            selectAllButton = topBarView.findViewById(R.id.iv_select_all);
            selectAllButton.setOnClickListener(toolbarClickListener);
            selectAllCancelView = topBarView.findViewById(R.id.tv_select_all_cancel);
            selectAllSubmitView = topBarView.findViewById(R.id.tv_select_all_submit);
            // In tc2c mode the back icon uses the tc2c drawable; resetToolbar switches back to
            // this same drawable after resetting the icon.
            backButton.setImageResource(R.drawable.icon_back_tc2c);
            // The select-all controls appear only when maxSelectable is Integer.MAX_VALUE.
            if (config.maxSelectable == Integer.MAX_VALUE) {
                selectAllButton.setVisibility(View.VISIBLE);
            }
            rightButton.setVisibility(View.GONE);
        }

        if (CalendarUtils.isTc2cMode()) {
            fileTypeFilterView = findViewById(R.id.file_type_filter);
            RadioGroup radioGroup = fileTypeFilterView.findViewById(R.id.rgFileFilter);
            fileTypeFilterView.setVisibility(View.VISIBLE);
            // File-type radio changes go to a SelectTypeListener built with this activity.
            radioGroup.setOnCheckedChangeListener(new SelectTypeListener(this,1));
        }
        bottomBarView = findViewById(R.id.bottom_bar);
        shareButton = bottomBarView.findViewById(R.id.tv_share);
        deleteButton = bottomBarView.findViewById(R.id.tv_delete);
        shareButton.setOnClickListener(toolbarClickListener);
        deleteButton.setOnClickListener(toolbarClickListener);
        AlbumActivityBinding binding = getBinding();
        // selectAllCheckBox comes from the binding, while share and delete come from findViewById
        // on the same bottom bar view.
        selectAllCheckBox = binding.bottomBar.cbSelect;
        if(config.maxSelectable == Integer.MAX_VALUE){
            selectAllCheckBox.setVisibility(View.VISIBLE);
            selectAllCheckBox.setOnClickListener(new StandardAlbumClickListener(this,0));
        }
        // The finish card is shown and made clickable only when the options are visible and
        // enabled; updateSelectionState sets its visibility again on each selection update.
        if (config.isVisibleAndEnabled()) {
            binding.finishCard.setVisibility(View.VISIBLE);
            binding.finishCard.setOnClickListener(new StandardAlbumClickListener(this,1));
        } else {
            binding.finishCard.setVisibility(View.GONE);
        }

        containerView = findViewById(R.id.container);
        emptyView = findViewById(R.id.empty_view);

        // A LinkedHashSet keeps selection in insertion order and ignores duplicate items.
        selectedCollection.items = new LinkedHashSet<>();

        if (CalendarUtils.isTc2cMode()) {
            bottomBarTc2cView = findViewById(R.id.bottom_bar_tc2c);
            // tc2c mode replaces the standard bottom bar with its own bar.
            bottomBarView.setVisibility(View.GONE);
            shareButtonTc2c = bottomBarTc2cView.findViewById(R.id.tv_share_tc2c);
            deleteButtonTc2c = bottomBarTc2cView.findViewById(R.id.tv_delete_tc2c);
            selectAllNumView = bottomBarTc2cView.findViewById(R.id.tv_tc2c_select_all_num);
            shareButtonTc2c.setOnClickListener(toolbarClickListener);
            deleteButtonTc2c.setOnClickListener(toolbarClickListener);
            // Anchor the media container above the tc2c bottom bar
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
            layoutParams.bottomToTop = R.id.bottom_bar_tc2c;
            containerView.setLayoutParams(layoutParams);
        }


        String[] filterTypes = config.filterTypes;
        // Album switching is turned off when exactly one filter type is configured or video is
        // hidden; in that case albumPathAdapter and pathHelper stay null.
        if ((filterTypes != null && filterTypes.length == 1) || !config.showVideo) {
            //关闭相册切换
            binding.topBar.tvPath.setVisibility(View.GONE);
        } else {
            //相册切换
            albumPathAdapter = new AlbumPathAdapter(this);
            albumPathAdapter.setOnAlbumPathItemClickListener(this);
            AlbumPopupController pathPopup = new AlbumPopupController(this);
            pathHelper = pathPopup;
            ((RecyclerView) ((ContainerBinding) pathPopup.owner).content).setAdapter(albumPathAdapter);
            // The popup keeps the adapter it shows, so it works with the same adapter that
            // onAlbumLoad swaps cursors into.
            pathPopup.storageKey = albumPathAdapter;
            TextView pathTv = topBarView.findViewById(R.id.tv_path);
            pathHelper.setupArrow(pathTv);
        }

        // The activity is passed as the callbacks, so album results return through onAlbumLoad and
        // onAlbumReset.
        selectionManager.attach(this,this);
        if (config.allowCrop) {
            // With cropping allowed, loading starts 500 ms later through the handler; onDestroy
            // removes that pending message, so the loader is not started after the activity is
            // destroyed.
            handler.postDelayed(selectionManager::initLoader, 500);
        } else {
            selectionManager.initLoader();
        }

        OnlyRefreshAlbumListener onlyRefreshAlbumListener = config.onlyRefreshListener;
        // Runs only when a refresh listener is configured, and passes it this activity as the
        // RefreshAlbumListener.
        if (onlyRefreshAlbumListener != null) {
            onlyRefreshAlbumListener.onlyRefreshAlbumCallback(this);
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

    /**
     * Reads the shared default options directly. In edit mode the first back press clears any
     * selection and a later press leaves check mode, but back never closes the activity here. When
     * the options are visible and enabled, back resets those shared options and leaves check mode.
     * Only the remaining case cancels and finishes.
     */
    @Override
    public final void onBackPressed() {
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        if (options.enableEdit) {
            // Uses the selectedCount field as written by updateSelectionCount, not a fresh count
            // from selectedCollection.
            if (selectedCount > 0) {
                if (mediaSelectionFragment != null) {
                    mediaSelectionFragment.selectAll(false);
                }
                selectedCount = 0;
                resetBottomButtons();
                if (selectAllCheckBox != null) {
                    selectAllCheckBox.setChecked(false);
                }
                allSelected = false;
            } else {
                resetToolbar();
                if (CalendarUtils.isTc2cMode()) {
                    hideSelectAll();
                }
            }
        } else if (options.isVisibleAndEnabled()) {
            // Resets the shared default options before the grid leaves check mode, so any other
            // reader of those defaults sees the reset too.
            options.initDefaults();

            Fragment fragment = getSupportFragmentManager().findFragmentByTag("MediaSelectionFragment");
            if (fragment instanceof MediaSelectionFragment) {
                MediaSelectionFragment mediaSelectionFragment = (MediaSelectionFragment) fragment;
                mediaSelectionFragment.setCheckMode(false);
                mediaSelectionFragment.refreshMediaGrid();
            }
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
            // super.onBackPressed already finishes by default; finish is also called explicitly
            // after RESULT_CANCELED is set.
            finish();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hides the album-path text on every resume, including after onCreate set up its arrow.
        TextView pathTv = topBarView.findViewById(R.id.tv_path);
        pathTv.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown releases what the activity holds: the subscription, loader 1 and the callback
        // links in selectionManager and the shared config.
        if (disposable != null) disposable.dispose();
        if (selectionManager.loaderManager != null) {
            selectionManager.loaderManager.destroyLoader(1);
        }
        selectionManager.callbacks = null;
        // config is the shared defaults object, so the listener is cleared there to drop this
        // screen's link to it.
        config.selectedListener = null;
        this.mediaSelectionFragment = null;
        if (handler != null) {
            // Removing all messages stops a delayed initLoader or a posted AlbumLoadRunnable from
            // running after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // backButton is null when onCreate finished early, so hideSelectAll, which resets the
        // toolbar views, is skipped in that case.
        if (backButton != null) {
            hideSelectAll();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, any URIs waiting in AlbumFileUtils.pendingUris are deleted first, then
        // afterDelete reloads the album and clears the selection.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                ArrayList<Uri> pendingUriList = AlbumFileUtils.pendingUris;
                if (!pendingUriList.isEmpty()) {
                    AlbumFileUtils.deleteUris(this, pendingUriList);
                }
                afterDelete();
            }
        } else if (requestCode == 23) {
            if (resultCode == RESULT_OK) {
                boolean apply = data.getBooleanExtra("extra_result_apply", false);
                // When the preview applies, the activity returns RESULT_OK, puts two lists under
                // extra_result_selection and extra_result_selection_path (both built empty here),
                // and closes.
                if (apply) {
                    Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
                    resultBundle.getInt("state_collection_type", 0);
                    Intent result = new Intent();
                    ArrayList<Item> selectedItems = new ArrayList<>();
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    result.putParcelableArrayListExtra("extra_result_selection", selectedItems);
                    result.putStringArrayListExtra("extra_result_selection_path", selectedPaths);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    // When the preview does not apply, the grid is refreshed, a rename triggers a
                    // full reload of the current album, and the bottom bar counts are recomputed.
                    Fragment f = getSupportFragmentManager().findFragmentByTag("MediaSelectionFragment");
                    if (f instanceof MediaSelectionFragment) {
                        ((MediaSelectionFragment) f).refreshMediaGrid();
                    }
                    boolean isRename = data.getBooleanExtra("extra_result_rename", false);
                    if (isRename) {
                        refreshUI(selectionManager.loaderIndex);
                    }
                    updateSelectionState();
                }
            } else if(resultCode == 10001){
                selectedCollection.remove(pendingItem);
                refreshUI(selectionManager.loaderIndex);
            }else {
                // Any other result clears the whole selection and reloads, except in Mobi mode,
                // where the current selection and view are left as they are.
                if (CalendarUtils.isMobiMode()) {
                    return;
                }
                selectedCollection.setItems(new ArrayList<Item>());
                refreshUI(selectionManager.loaderIndex);
            }
        }
    }

    /**
     * Reloads the current album, then empties the selection and updates the labels; with a count
     * of zero the share and delete buttons end up disabled.
     */
    public final void afterDelete() {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity", "afterDeleteFunction");
        refreshUI(selectionManager.loaderIndex);
        ArrayList<Item> selectedItems = new ArrayList<>();
        selectedCollection.setItems(selectedItems);
        updateSelectionState();

    }

    /**
     * Leaves check mode and hides the tc2c cancel and submit views, which are null outside tc2c
     * mode, hence the checks.
     */
    public final void hideSelectAll() {
        resetToolbar();
        if (selectAllCancelView != null) {
            selectAllCancelView.setVisibility(View.GONE);
        }
        if (selectAllCancelView != null) {
            selectAllSubmitView.setVisibility(View.GONE);
        }
        allSelected = false;
    }

    /**
     * Leaves check mode: plain back icon and tag, both bottom bars hidden, the fragment unselected
     * and the count zeroed. The tc2c icon is set last so that it overrides the plain icon set
     * first.
     */
    public final void resetToolbar() {
        backButton.setImageResource(R.drawable.icon_back);
        backButton.setTag("TAG_BACK");
        if (mediaSelectionFragment != null) {
            mediaSelectionFragment.setCheckMode(false);
        }
        bottomBarView.setVisibility(View.GONE);
        if (CalendarUtils.isTc2cMode()) {
            bottomBarTc2cView.setVisibility(View.GONE);
        }
        allSelected = false;
        if (mediaSelectionFragment != null) {
            mediaSelectionFragment.selectAll(false);
        }
        selectedCount = 0;
        if (CalendarUtils.isTc2cMode()) {
            backButton.setImageResource(R.drawable.icon_back_tc2c);
        }
    }

    /**
     * The first update while the bottom bar is hidden enters check mode, but only when the options
     * are visible and enabled. In check mode the back icon becomes a close icon tagged
     * "TAG_DELETE" and the bottom bar shows. The labels are recomputed on every call.
     */
    @Override
    public final void onUpdate() {
        if (bottomBarView.getVisibility() != View.VISIBLE) {
            AlbumOptions options = config;
            if(options.isVisibleAndEnabled()){
                backButton.setImageResource(R.drawable.icon_close);
                backButton.setTag("TAG_DELETE");
                bottomBarView.setVisibility(View.VISIBLE);
                // The tc2c bar and its cancel and submit views appear only for unlimited
                // selection; submit is handled by onClick here, and cancel by the shared toolbar
                // listener.
                if (CalendarUtils.isTc2cMode() && options.maxSelectable == Integer.MAX_VALUE) {
                    bottomBarTc2cView.setVisibility(View.VISIBLE);
                    selectAllCancelView.setVisibility(View.VISIBLE);
                    selectAllSubmitView.setVisibility(View.VISIBLE);
                    selectAllCancelView.setOnClickListener(toolbarClickListener);
                    selectAllSubmitView.setOnClickListener(this);
                }
            }
        }
        updateSelectionState();
    }

    public final void updateSelectionState() {
        // This local shadows the field; the field is reset here at zero and otherwise written by
        // updateSelectionCount.
        int selectedCount = selectedCollection.countSelected();
        // Keeps the checkbox in step with the count. For an album of 12, both select-all fields
        // are 12: selecting the twelfth item checks the box, and then unselecting one gives 11 <
        // 12, which unchecks it.
        if (allSelected) {
            if (selectedCount < selectAllLimit) {
                selectAllCheckBox.setChecked(false);
                allSelected = false;
            }
        } else {
            if (selectedCount == selectAllTarget) {
                selectAllCheckBox.setChecked(true);
                allSelected = true;
            }
        }

        AlbumOptions options = config;

        // At zero the buttons are disabled and the field is reset. A single item under single
        // selection keeps the default labels but enables the buttons. Any other count shows the
        // number.
        if (selectedCount == 0) {
            this.selectedCount = 0;
            shareButton.setEnabled(false);
            shareButton.setText(getString(R.string.button_share_default));
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.button_delete_default));
            if (CalendarUtils.isTc2cMode()) {
                selectAllNumView.setText(getString(R.string.has_select_all_num, 0));
            }
        } else if (selectedCount == 1 && options.isSingleSelection()) {
            resetBottomButtons();
        } else {
            updateSelectionCount(selectedCount);
        }

        // The count card is shown only when the options are visible and enabled and reporting is
        // on; otherwise it is hidden on every update.
        if (options.isVisibleAndEnabled() && options.enableReport) {
            AlbumActivityBinding binding = getBinding();
            binding.finishCard.setVisibility(View.VISIBLE);

            // Shows the count against maxSelectable, for example "3/9".
            binding.numText.setText(selectedCount + "/" + options.maxSelectable);

        } else {
            AlbumActivityBinding binding = getBinding();
            binding.finishCard.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the count and puts it into the share, delete and tc2c count strings, so for 3
     * selected items each label is formatted with 3 and both buttons are enabled.
     */
    public final void updateSelectionCount(long selectedCount) {
        this.selectedCount = selectedCount;
        shareButton.setEnabled(true);
        shareButton.setText(getString(R.string.button_share, selectedCount));
        deleteButton.setEnabled(true);
        deleteButton.setText(getString(R.string.button_delete, selectedCount));
        if (CalendarUtils.isTc2cMode()) {
            selectAllNumView.setText(getString(R.string.has_select_all_num, selectedCount));
        }
    }

    /**
     * Unlike the zero case in updateSelectionState, this keeps both buttons enabled and shows only
     * the default labels; the tc2c count shows 0.
     */
    public final void resetBottomButtons() {
        shareButton.setText(R.string.button_share_default);
        shareButton.setEnabled(true);
        deleteButton.setText(R.string.button_delete_default);
        deleteButton.setEnabled(true);
        if (CalendarUtils.isTc2cMode()) {
            selectAllNumView.setText(getString(R.string.has_select_all_num, 0));
        }
    }

    @Override
    public final void onAlbumPathItemClick(int index) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity", "onAlbumPathItemClick:" + index);
        // The index is stored first, so refreshUI and later results reload this album.
        selectionManager.loaderIndex = index;
        if (albumPathAdapter != null) {
            // The adapter's cursor is moved to the clicked row so Album.valueOf reads that row;
            // refreshUI then repeats the move and shows the album.
            albumPathAdapter.cursor.moveToPosition(index);
            selectedAlbum = Album.valueOf(albumPathAdapter.cursor);
            pathHelper.selectAlbum(this, selectionManager.loaderIndex);
        }
        refreshUI(selectionManager.loaderIndex);
    }

    /**
     * Sets reloadOnLoad so the next onAlbumLoad posts a load runnable, then restarts loading. When
     * album switching is off, albumPathAdapter is null and the album is not shown directly from
     * here.
     */
    public final void refreshUI(int index) {
        config.logger.logD("AlbumActivity", "refreshUI");
        reloadOnLoad = true;
        selectionManager.restartLoader();
        selectionManager.loaderIndex = index;
        if (albumPathAdapter != null) {
            albumPathAdapter.cursor.moveToPosition(index);
            selectedAlbum = Album.valueOf(albumPathAdapter.cursor);
            showAlbum(selectedAlbum);
        }
    }

    /**
     * An empty container is replaced by the empty view only for the "all" album; any other empty
     * album still shows the container. Existing fragments are looked up by tag before a new one is
     * created, so a fragment restored by the FragmentManager is reused instead of added twice.
     */
    public final void showAlbum(Album album) {

        // Select all selects every item of the album, so both select-all counts are its count.
        selectAllLimit = selectAllTarget = album.getCount();
        if (album.isAll() && album.isEmpty()) {
            containerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            containerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (CalendarUtils.isMobiMode()) {
                MobiMediaSelectionFragment fragment = mobiMediaSelectionFragment;
                // With no fragment held, one is reused by tag or created with the album passed as
                // "extra_album".
                if (fragment == null) {
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment f = fm.findFragmentByTag("MobiMediaSelectionFragment");
                    if (f == null) {
                        MobiMediaSelectionFragment newFragment = new MobiMediaSelectionFragment();
                        Bundle arguments = new Bundle();
                        arguments.putParcelable("extra_album", album);
                        newFragment.setArguments(arguments);
                        mobiMediaSelectionFragment = newFragment;
                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        ft.replace(R.id.container, mobiMediaSelectionFragment, "MobiMediaSelectionFragment");
                        // commitAllowingStateLoss lets the transaction commit even after state is
                        // saved, which can happen because this runs from posted handler work.
                        ft.commitAllowingStateLoss();
                    } else {
                        mobiMediaSelectionFragment = (MobiMediaSelectionFragment) f;
                    }
                } else {
                    AlbumDefaults.DEFAULT_OPTIONS.logger.logD("MobiMediaSelectionFragment", "selectedAlbum.getCount = " + album.getCount());
                    // An existing Mobi fragment is kept, and its media collection is torn down,
                    // attached again and loaded with the new album.
                    fragment.album = album;
                    fragment.mediaCollection.onDestroy();
                    fragment.mediaCollection.attach(fragment.getActivity(), fragment, true);
                    fragment.mediaCollection.load(album);
                }
            } else {
                if (this.mediaSelectionFragment == null) {
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment f = fm.findFragmentByTag("MediaSelectionFragment");
                    if (f == null) {
                        mediaSelectionFragment = MediaSelectionFragment.newInstance(album);
                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        ft.replace(R.id.container, mediaSelectionFragment, "MediaSelectionFragment");
                        ft.commitAllowingStateLoss();
                    } else {
                        mediaSelectionFragment = (MediaSelectionFragment) f;
                    }
                } else {
                    // The fragment already exists, so it only switches to the new album.
                    mediaSelectionFragment.updateAlbum(album);
                }
            }
        }

    }

    @Override
    public final void onMediaClick(Album album, Item item, int adapterPosition) {
        // A resolved path containing "~" shows a file error and does not open the preview; an
        // empty or unresolved path skips this check.
        String path = AlbumFileUtils.getFilePath(this, item.uri);
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("~")) {
                Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_item_position", adapterPosition);
        // The preview returns through onActivityResult with request code 23; pendingItem records
        // the item so that result 10001 can remove it.
        startActivityForResult(intent, 23);
        pendingItem = item;

    }

    @Override
    public final void onCheckViewClick() {
    }

    @Override
    public final void onMobiMediaDetailsClick(Album album, Item item, int adapterPosition) {
        // Same path check and preview launch as onMediaClick, for the Mobi adapter.
        String path = AlbumFileUtils.getFilePath(this, item.uri);
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("~")) {
                Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_item_position", adapterPosition);
        startActivityForResult(intent, 23);
        pendingItem = item;
    }

    @Override
    public final void onMobiMediaDeleteClick(Album album, Item item, int adapterPosition) {
        // Builds one-element URI and path lists for the item and passes them to an
        // AlbumDeleteConfirmListener, which is given to the notice dialog.
        ArrayList<Uri> uriList = new ArrayList<>();
        uriList.add(item.uri);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(item.getPath());
        DialogUtil2.showNoticeDialog(this,
                getString(R.string.hint),
                getString(R.string.hint_delete)
                ,-1,-1,
                new AlbumDeleteConfirmListener(this, uriList, paths, 19)
        );
    }

    @Override
    public final void onAlbumLoad(final Cursor cursor, final int selectedIndex) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity", "onAlbumLoad getCurrentSelection = " + selectionManager.loaderIndex);
        // The path list always takes the new cursor; the album grid is reloaded only when
        // reloadOnLoad asks for it.
        if (albumPathAdapter != null) {
            albumPathAdapter.swapCursor(cursor);
        }
        if (reloadOnLoad) {
            // The load runnable is posted to the main looper rather than run inline, so it runs
            // after this callback returns.
            handler.post(new AlbumLoadRunnable(this, cursor, selectedIndex, 1));
        }

    }

    @Override
    public final void onAlbumReset() {
        if (albumPathAdapter != null) {
            // Swapping in null lets the adapter stop using the reset cursor.
            albumPathAdapter.swapCursor(null);
        }
    }


    @Override
    public final SelectedItemCollection provideSelectedItemCollection() {
        return selectedCollection;
    }

    @Override
    public void onClick(View v) {
        // Toggles select-all for the current album. For an album of 12, the first press selects
        // every item and the labels show 12; the next press unselects all of them and the labels
        // return to their defaults.
        if (v.getId() == R.id.tv_select_all_submit) {
            if (!allSelected) {
                if (mediaSelectionFragment != null) {
                    // mediaSelectionFragment is null in Mobi mode, so there only the labels
                    // change.
                    mediaSelectionFragment.selectAll(true);
                }
                updateSelectionCount(selectAllLimit);
            } else {
                if (mediaSelectionFragment != null) {
                    mediaSelectionFragment.selectAll(false);
                }
                selectedCount = 0;
                resetBottomButtons();
            }
            allSelected = !allSelected;
            if (CalendarUtils.isTc2cMode()) {
                bottomBarTc2cView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onSelect(int type) {
        // Stores the chosen type in the shared options as maxCount, then restarts loading so the
        // albums are queried again.
        config.maxCount = type;
        selectionManager.restartLoader();
    }

    @Override
    public final void refreshAlbumOnly() {
        // Reloads from album index 0 instead of the current loaderIndex.
        refreshUI(0);
    }
}
