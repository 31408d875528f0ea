/*
 * Runs a multi-select media album screen where the user browses albums, picks items in a grid
 * fragment and shares or deletes them. onCreate wires the top and bottom bars and starts the album
 * loader through selectionState; each loaded cursor reaches onAlbumLoad, and selectAlbumAt
 * restarts the loader and passes the chosen Album to showAlbum, which creates, reuses or reloads
 * the SimpleMediaSelectionFragment. The fragment reads selections from the activity's shared
 * SelectedItemCollection, and every check change comes back through onUpdate to updateSelectionUi.
 * A month filter is kept in the static StoragePaths.path, so back handling clears it before
 * leaving. Results from the preview screen and from deletion arrive in onActivityResult, which
 * reloads the current album.
 */
package com.elbenex.album.ui;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elbenex.album.internal.model.AlbumMediaCollection;
import com.elbenex.album.internal.ui.AlbumPreviewActivity;
import com.elbenex.album.internal.ui.SimpleMediaSelectionFragment;
import com.elbenex.album.internal.ui.adapter.AlbumsAdapter;
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter$CheckStateListener;
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter$OnMediaClickListener;
import com.elbenex.album.internal.ui.base.BaseViewBindingActivity;
import com.elbenex.album.internal.ui.widget.AlbumPopupController;
import com.elbenex.album.internal.ui.widget.SelectTypePopWindow;

import views.ViewFinder;
import dialog.DialogUtil2;

import app.callback.ActivityCallback;
import task.AlbumLoadRunnable;
import device.CalendarUtils;
import app.databinding.ActivitySimpleAlbumBinding;
import databinding.BottomBarBinding;
import databinding.TopBarBinding;
import app.album.ui.AlbumLoaderCallbacks;
import app.album.ui.SelectedItemCollection;
import app.binding.ContainerBinding;
import app.ui2.SelectTypePopupWindow;
import app.album2.AlbumFileUtils;
import album.ui.handlers.AlbumDeleteConfirmListener;
import album.ui.handlers.TemperaAlbumClickListener;
import album.ui.handlers.TemperaAlbumKeyListener;
import album.ui.handlers.TouchFocusListener;
import album.config.AlbumDefaults;
import album.config.AlbumOptions;
import androidx.loader.app.LoaderManager;
import storage.StoragePaths;
import adapter.AlbumPathAdapter;
import adapter.SimpleMediaAdapter;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;

public class TemperaAlbumActivity extends BaseViewBindingActivity<ActivitySimpleAlbumBinding>
    implements AlbumCollection.AlbumCallbacks,
        AlbumsAdapter.OnAlbumPathItemClickListener,
        SimpleMediaSelectionFragment.SelectionProvider,
        View.OnClickListener,
        SimpleAlbumMediaAdapter$CheckStateListener,
        SimpleAlbumMediaAdapter$OnMediaClickListener,
        SelectTypePopWindow.OnSelectListener {

    public View bottomBar;
    public View topBar;
    public AppCompatTextView shareButton;
    public AppCompatTextView deleteButton;
    public View deleteAllView;
    public Album selectedAlbum;
    public ImageView backIcon;
    public AppCompatImageView rightIcon;
    /**
     * Created once per activity and handed to the grid fragment by provideSelectedItemCollection,
     * so the fragment and the bottom bar count the same selection.
     */
    public final SelectedItemCollection selectedCollection = new SelectedItemCollection(this);
    public View albumContainer;
    public View emptyView;
    /**
     * Refers to the shared AlbumDefaults.DEFAULT_OPTIONS, so writes made here, such as maxCount,
     * enableEdit or selectedListener, reach every other user of those defaults.
     */
    public final AlbumOptions selectionSpec = AlbumDefaults.DEFAULT_OPTIONS;
    public AlbumPathAdapter albumAdapter;
    public AlbumPopupController pathHelper;
    public ExecutorService executor;
    /**
     * The item last opened in the preview; onActivityResult removes it from the selection when the
     * result code is 10001.
     */
    public Item pendingItem;
    public final AlbumLoaderCallbacks selectionState = new AlbumLoaderCallbacks();
    /**
     * While true, each onAlbumLoad posts an AlbumLoadRunnable to the main thread; selectAlbumAt
     * sets it back to true before restarting the loader.
     */
    public boolean reloadAlbums = true;
    public SelectTypePopupWindow popWindow;
    /**
     * Together with maxCheckedCount, the bounds that updateSelectionUi compares with the selected
     * count to keep the select-all checkbox in sync.
     */
    public long minCheckedCount = INITIAL_VALUE;
    public long maxCheckedCount = INITIAL_VALUE;
    public static final int INITIAL_VALUE = 0;
    public ArrayList pendingSelections = new ArrayList<>();
    public Dialog dialog;
    public SimpleMediaSelectionFragment mediaFragment;
    /**
     * Mirrors the checked state of selectAllCheckBox as updateSelectionUi last set it.
     */
    public boolean allSelected = false;
    public Disposable disposable;
    public AppCompatCheckBox selectAllCheckBox;
    public Runnable pendingTask;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        SimpleMediaSelectionFragment fragment = mediaFragment;
        // The menu key acts as a click on the focused grid item
        if (fragment != null && event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {

                // getFocusedChild gives the direct RecyclerView child that holds or contains
                // focus, or null when focus is elsewhere.
                if (fragment.recyclerView.getFocusedChild() != null) {
                    fragment.recyclerView.getFocusedChild().performClick();
                }

            }
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                if (deleteAllView.isFocused()) {
                    showDeleteDialog();
                    return super.dispatchKeyEvent(event);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final ActivitySimpleAlbumBinding createBinding() {
        // Inflated with no parent and without attaching; the root is later cast to
        // ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_simple_album, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = R.id.bottom_bar;
        View bottomBarView = ViewFinder.findChildViewById(view, id);
        if (bottomBarView != null) {
            BottomBarBinding bottomBarBinding = BottomBarBinding.bind(bottomBarView);
            id = R.id.cd_finish;
            CardView cdFinish = (CardView) ViewFinder.findChildViewById(view, id);
            if (cdFinish != null) {
                id = R.id.container;
                if ((FragmentContainerView) ViewFinder.findChildViewById(view, id) != null) {
                    id = R.id.deleteAll;
                    if ((LinearLayout) ViewFinder.findChildViewById(view, id) != null) {
                        id = R.id.empty_view;
                        if ((FrameLayout) ViewFinder.findChildViewById(view, id) != null) {
                            id = R.id.empty_view_content;
                            if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                id = R.id.top_bar;
                                View topBarView = ViewFinder.findChildViewById(view, id);
                                if (topBarView != null) {
                                    TopBarBinding topBarBinding = TopBarBinding.bind(topBarView);
                                    id = R.id.tv_num;
                                    TextView tvNum = (TextView) ViewFinder.findChildViewById(view, id);
                                    if (tvNum != null) {
                                        return new ActivitySimpleAlbumBinding((ConstraintLayout) view, bottomBarBinding, cdFinish, topBarBinding, tvNum);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id looked up, which is the one whose view was missing. For
        // example, if R.id.container is absent, the chain stops there and the message names
        // container. The container, deleteAll and empty-view lookups only check that those views
        // exist; they are not stored in the binding.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void showDeleteDialog() {
        // The notice dialog has no title and shows hint_delete; the ActivityCallback built with 23
        // handles the confirmation, and the dialog is kept in the dialog field.
        dialog = DialogUtil2.showNoticeDialog(this, null, getString(R.string.hint_delete), Color.GRAY, Color.BLUE, new ActivityCallback(this, 23));
        dialog.setOnKeyListener(new TemperaAlbumKeyListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without multiSelect the screen finishes before any view is wired, so fields such as
        // backIcon and bottomBar stay null; onDestroy still runs and checks only the disposable
        // and the loader manager for null.
        if (!selectionSpec.multiSelect) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        topBar = findViewById(R.id.top_bar);
        backIcon = topBar.findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        // The tag tells onClick whether the icon means back ("TAG_BACK") or leaving selection mode
        // ("TAG_DELETE", set by onUpdate).
        backIcon.setTag("TAG_BACK");
        if (CalendarUtils.hideBackButton()) {
            backIcon.setVisibility(View.GONE);
        }
        TextView albumTitle = topBar.findViewById(R.id.tv_title);
        albumTitle.setText(R.string.photo_album);

        rightIcon = topBar.findViewById(R.id.iv_right);
        rightIcon.setOnClickListener(this);
        // Hidden from the start; the type popup opened from onClick can only be reached if
        // something makes this icon visible again.
        rightIcon.setVisibility(View.GONE);

        bottomBar = findViewById(R.id.bottom_bar);
        shareButton = bottomBar.findViewById(R.id.tv_share);
        deleteButton = bottomBar.findViewById(R.id.tv_delete);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        selectAllCheckBox = getBinding().bottomBar.cbSelect;

        // Select-all is offered only when maxSelectable is Integer.MAX_VALUE.
        if (selectionSpec.maxSelectable == Integer.MAX_VALUE) {
            selectAllCheckBox.setVisibility(View.VISIBLE);
            selectAllCheckBox.setOnClickListener(new TemperaAlbumClickListener(this, 1));
        }

        // Visibility set here is only the starting state; updateSelectionUi later shows or hides
        // cdFinish again depending on enableReport.
        if (selectionSpec.isVisibleAndEnabled()) {
            getBinding().cdFinish.setVisibility(View.VISIBLE);
            getBinding().cdFinish.setOnClickListener(new TemperaAlbumClickListener(this, 0));
        } else {
            getBinding().cdFinish.setVisibility(View.GONE);

        }

        albumContainer = findViewById(R.id.container);
        emptyView = findViewById(R.id.empty_view);
        deleteAllView = findViewById(R.id.deleteAll);
        deleteAllView.setOnClickListener(this);
        deleteAllView.setOnTouchListener(new TouchFocusListener());

        // A LinkedHashSet keeps items in insertion order and ignores duplicates.
        selectedCollection.items = new LinkedHashSet<>();

        // With exactly one filter type, or with video hidden, the path chooser is hidden and
        // albumAdapter and pathHelper stay null; the later methods that use the album cursor
        // therefore check albumAdapter first.
        if ((selectionSpec.filterTypes != null && selectionSpec.filterTypes.length == 1) || !selectionSpec.showVideo) {
            getBinding().topBar.tvPath.setVisibility(View.GONE);
        } else {
            //create initial adapter
            albumAdapter = new AlbumPathAdapter(this);
            //register item click listener
            albumAdapter.setOnAlbumPathItemClickListener(this);
            // pathHelper is created only together with albumAdapter, so code that has checked
            // albumAdapter for null can use pathHelper as well.
            pathHelper = new AlbumPopupController(this);
            ((RecyclerView) ((ContainerBinding) pathHelper.owner).content).setAdapter(albumAdapter);
            pathHelper.storageKey = albumAdapter;
            pathHelper.setupArrow((TextView) topBar.findViewById(R.id.tv_path));
        }
        // Callbacks are attached before initLoader so the first load result has somewhere to go.
        selectionState.attach(this, this);
        selectionState.initLoader();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The loader is destroyed and its callbacks cleared so late results cannot reach a
        // destroyed activity. selectionSpec is the shared AlbumDefaults.DEFAULT_OPTIONS, so its callback
        // is cleared too, or it would keep this activity alive.
        if (disposable != null) {
            disposable.dispose();
        }
        LoaderManager loaderManager = selectionState.loaderManager;
        if (loaderManager != null) {
            // Loader id 1 is the one destroyed here, so its results stop once the activity is
            // gone.
            loaderManager.destroyLoader(1);
        }
        selectionState.callbacks = null;
        selectionSpec.selectedListener = null;
        mediaFragment = null;
    }

    @Override
    public final void onAlbumLoad(final Cursor cursor, int index) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity", "onAlbumLoad" +
                " getCurrentSelection = " + selectionState.loaderIndex +
                " isReloadAlbums=" + reloadAlbums);
        // The path list always receives the new cursor, whether or not reloadAlbums is set.
        if (albumAdapter != null) albumAdapter.swapCursor(cursor);
        // Posting to the main looper runs the runnable after the current load callback has
        // returned, rather than inside it.
        if (reloadAlbums)
            new Handler(Looper.getMainLooper()).post(new AlbumLoadRunnable(this, cursor, index, 2));
    }

    @Override
    public final void onAlbumReset() {
        if (albumAdapter != null) albumAdapter.swapCursor(null);
    }

    @Override
    public final void onAlbumPathItemClick(int position) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity", "onAlbumPathItemClick:" + position);
        // The index is stored before the cursor is read, so pathHelper.selectAlbum and
        // selectAlbumAt both see the clicked position; selectAlbumAt then restarts the loader and
        // shows the same album again.
        selectionState.loaderIndex = position;
        if (albumAdapter != null) {
            albumAdapter.cursor.moveToPosition(position);
            selectedAlbum = Album.valueOf(albumAdapter.cursor);
            pathHelper.selectAlbum(this, selectionState.loaderIndex);
        }
        selectAlbumAt(selectionState.loaderIndex);
    }


    public final void showAlbum(Album album) {
        Log.i("TAG", "isAll=" + album.isAll() + " ,isEmpty=" + album.isEmpty());
        // An empty album hides both the grid container and the delete-all row and shows the empty
        // view instead.
        if (album.isEmpty()) {
            albumContainer.setVisibility(View.GONE);
            deleteAllView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            albumContainer.setVisibility(View.VISIBLE);
            deleteAllView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // On the first call a fragment already registered under the tag (for example after the
            // activity was recreated) is reused; otherwise a new one is created with the album in
            // its arguments. commitAllowingStateLoss lets the transaction go through even after
            // the activity's state has been saved.
            if (mediaFragment == null) {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                SimpleMediaSelectionFragment currentFragment = (SimpleMediaSelectionFragment) fragmentManager.findFragmentByTag("SimpleMediaSelectionFragment");
                if (currentFragment == null) {
                    currentFragment = new SimpleMediaSelectionFragment(0);
                    Bundle args = new Bundle();
                    args.putParcelable("extra_album", album);
                    currentFragment.setArguments(args);
                    mediaFragment = currentFragment;

                    fragmentManager.beginTransaction()
                            .replace(R.id.container, mediaFragment, "SimpleMediaSelectionFragment")
                            .commitAllowingStateLoss();
                } else {
                    mediaFragment = currentFragment;
                }

            } else {
                // Once the fragment exists, it switches albums in place: its loader is destroyed,
                // reattached to the fragment and loaded with the new album, in that order, so the
                // old loader's state is released before the new load starts.
                AlbumDefaults.DEFAULT_OPTIONS.logger.logD("MediaSelectionFragment", "selectedAlbum.getCount = " + album.getCount());
                mediaFragment.album = album;
                AlbumMediaCollection loader = mediaFragment.albumLoader;
                loader.onDestroy();
                loader.attach(mediaFragment.getActivity(), mediaFragment, true);
                loader.load(album);
            }
        }
    }

    @Override
    public final SelectedItemCollection provideSelectedItemCollection() {
        // The same collection instance is returned on every call, so selections made in the
        // fragment show up directly in this activity's counts.
        return selectedCollection;
    }

    /**
     * A null or empty month clears the filter and brings back the delete-all row; any other value
     * hides it. The value is stored globally in StoragePaths.path before the loader restarts, and
     * back handling checks that global to decide whether to clear the filter or leave.
     */
    public final void filterByMonth(String month) {
        if (TextUtils.isEmpty(month)) {
            deleteAllView.setVisibility(View.VISIBLE);
        } else {
            deleteAllView.setVisibility(View.GONE);
        }
        StoragePaths.path = month;
        selectionState.restartLoader();
    }

    public final void selectAlbumAt(int index) {
        selectionSpec.logger.logD("AlbumActivity", "refreshUI");
        // Setting reloadAlbums makes the load result triggered by the following restart post an
        // AlbumLoadRunnable.
        reloadAlbums = true;
        selectionState.restartLoader();
        selectionState.loaderIndex = index;
        // Without the path adapter no album is built here, and showAlbum is reached only through
        // that posted runnable.
        if (albumAdapter != null) {
            albumAdapter.cursor.moveToPosition(index);
            selectedAlbum = Album.valueOf(albumAdapter.cursor);
            showAlbum(selectedAlbum);
        }
    }

    @Override
    public final void onUpdate() {

        // Runs on every check change. Only the first change while the bottom bar is hidden turns
        // the back icon into a close icon tagged "TAG_DELETE" and shows the bar, and only when the
        // options are visible and enabled.
        if (bottomBar.getVisibility() != View.VISIBLE && selectionSpec.isVisibleAndEnabled()) {
            backIcon.setImageResource(R.drawable.icon_close);
            backIcon.setTag("TAG_DELETE");
            bottomBar.setVisibility(View.VISIBLE);
        }
        updateSelectionUi();
    }

    public final void updateSelectionUi() {
        // The select-all box follows the count. When set, it is cleared once the count drops below
        // minCheckedCount; when clear, it is set once the count equals maxCheckedCount. For
        // example, with maxCheckedCount 10, checking the tenth item ticks the box.
        int selectedCount = selectedCollection.countSelected();

        if (allSelected) {
            if (selectedCount < minCheckedCount) {
                selectAllCheckBox.setChecked(false);
                allSelected = false;
            }
        } else {
            if (selectedCount == maxCheckedCount) {
                selectAllCheckBox.setChecked(true);
                allSelected = true;
            }
        }
        AlbumOptions options = this.selectionSpec;
        // Three cases: no selection disables both buttons with their default labels; a single item
        // under single selection enables them with default labels; any other count shows the count
        // through updateButtons.
        if (selectedCount == 0) {
            shareButton.setEnabled(false);
            shareButton.setText(getString(R.string.button_share_default));
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.button_delete_default));
        } else if (selectedCount == 1 && options.isSingleSelection()) {
            shareButton.setText(R.string.button_share_default);
            shareButton.setEnabled(true);

            deleteButton.setText(R.string.button_delete_default);
            deleteButton.setEnabled(true);
        } else {
            updateButtons(selectedCount);
        }
        // Counter visibility is decided again on each update, so enableReport being false hides
        // cdFinish even though onCreate showed it.
        if (options.isVisibleAndEnabled() && options.enableReport) {
            getBinding().cdFinish.setVisibility(View.VISIBLE);
            // For example, 3 selected with maxSelectable 9 shows "3/9".
            getBinding().tvNum.setText(selectedCount + "/" + options.maxSelectable);
        } else {
            getBinding().cdFinish.setVisibility(View.GONE);
        }
    }

    /**
     * The count is passed as the format argument of the button_share and button_delete strings;
     * both buttons are enabled because at least one item is selected on this path.
     */
    public final void updateButtons(long selectedCount) {
        shareButton.setEnabled(true);
        shareButton.setText(getString(R.string.button_share, selectedCount));

        deleteButton.setEnabled(true);
        deleteButton.setText(getString(R.string.button_delete, selectedCount));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share) {
            selectionSpec.logger.logD("AlbumActivity", "onClick share");
            // Only the filtered URIs count; when none remain, nothing is shared.
            ArrayList<Uri> uris = (ArrayList<Uri>) selectedCollection.asFilteredUris();
            if (uris.size() > 0) {
                AlbumFileUtils.shareMedia(this, uris);
            }
        } else if (v.getId() == R.id.tv_delete) {
            selectionSpec.logger.logD("AlbumActivity", "onClick delete");
            ArrayList<Uri> uris = (ArrayList<Uri>) selectedCollection.asFilteredUris();
            ArrayList<String> paths = (ArrayList<String>) selectedCollection.asList();
            // The confirmation is shown only when at least one filtered URI remains. The paths go
            // along with the URIs.
            if (uris.size() > 0) {
                DialogUtil2.showNoticeDialog(this, getString(R.string.hint),
                        getString(R.string.hint_delete), -1, -1,
                        new AlbumDeleteConfirmListener(this, uris, paths,
                                20));
            }
        } else if (v.getId() == R.id.iv_back) {
            // Back steps out in stages: an active month filter is cleared first, then selection
            // mode is left if the icon is tagged "TAG_DELETE", and only otherwise does the
            // activity finish.
            if (!TextUtils.isEmpty(StoragePaths.path)) {
                filterByMonth(null);
            } else {
                if (backIcon.getTag() != null && backIcon.getTag().toString().equals("TAG_DELETE")) {
                    restoreBackState();
                } else {
                    finish();
                }
            }
        } else if (v.getId() == R.id.iv_right) {
            // The popup is built once and reused; it is placed at the top end of the screen, 36
            // pixels in from the side and 60 pixels below the measured top bar height.
            if (popWindow == null) {
                popWindow = new SelectTypePopupWindow(this);
                popWindow.setOnSelectListener(this);
            }
            int topBarHeight = topBar.getMeasuredHeight();
            popWindow.showAtLocation(rightIcon, Gravity.END | Gravity.TOP, 36, topBarHeight + 60);
        } else if (v.getId() == R.id.deleteAll) {
            showDeleteDialog();
        }
    }

    /**
     * Leaves selection mode: the icon goes back to the "TAG_BACK" state, editing is switched off
     * in the shared defaults, the selection is cleared, and the grid is redrawn. This assumes the
     * fragment's adapter already exists whenever mediaFragment is set.
     */
    public final void restoreBackState() {
        backIcon.setImageResource(R.drawable.icon_back);
        backIcon.setTag("TAG_BACK");
        if (mediaFragment != null) {
            SimpleMediaAdapter adapter = mediaFragment.adapter;
            AlbumDefaults.DEFAULT_OPTIONS.enableEdit = false;
            adapter.selectedCollection.clearAll();
            adapter.notifyDataSetChanged();
            // The bar is hidden only after this listener has run; if the listener is this
            // activity, its onUpdate shows a hidden bar again when the options are visible and
            // enabled, so hiding it first could undo the reset.
            SimpleAlbumMediaAdapter$CheckStateListener listener = adapter.checkStateListener;
            if (listener != null) {
                listener.onUpdate();
            }
        }
        bottomBar.setVisibility(View.GONE);
        allSelected = false;
        if (mediaFragment != null) {
            SimpleMediaAdapter adapter = mediaFragment.adapter;
            // The adapter stops restoring an earlier selection and is pointed at the emptied
            // collection before it is redrawn.
            adapter.restoreSelection = false;
            SelectedItemCollection collection = adapter.selectedCollection;
            collection.clearAll();
            adapter.selectionManager = collection;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1000 follows a photo deletion: the empty view is shown, the current
            // album is reloaded, and the selection and buttons are reset.
            if (requestCode == 1000) {
                Log.i("TAG", "delete photo ");

                albumContainer.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                selectAlbumAt(selectionState.loaderIndex);
                selectedCollection.setItems(new ArrayList<>());
                updateSelectionUi();
            } else if (requestCode == 23) {

                Intent result;
                Bundle resultBundle = data.getBundleExtra("extra_result_bundle");

                boolean isApply = data.getBooleanExtra("extra_result_apply", false);
                // When the preview reports apply, this activity returns RESULT_OK with empty URI
                // and path lists and finishes.
                if (isApply) {

                    int applyType = resultBundle.getInt(
                            "state_collection_type",
                            0);

                    result = new Intent();
                    ArrayList<Uri> selected = new ArrayList<>();
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    result.putParcelableArrayListExtra("extra_result_selection", selected);
                    result.putStringArrayListExtra("extra_result_selection_path", selectedPaths);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    // Otherwise the grid is redrawn so check marks changed in the preview appear,
                    // and the album is reloaded only if the preview reports a rename.
                    Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("SimpleMediaSelectionFragment");
                    if (currentFragment instanceof SimpleMediaSelectionFragment) {
                        SimpleMediaSelectionFragment fragment = (SimpleMediaSelectionFragment) currentFragment;
                        fragment.adapter.notifyDataSetChanged();
                    }
                    boolean rename = data.getBooleanExtra("extra_result_rename", false);
                    if (rename) {
                        selectAlbumAt(selectionState.loaderIndex);
                    }
                    updateSelectionUi();
                }
            }
        } else {
            // Any result other than RESULT_OK still reloads the current album; code 10001 removes
            // only the previewed pendingItem from the selection, and every other code clears the
            // whole selection.
            if (resultCode == 10001) {
                selectedCollection.remove(pendingItem);
            } else {
                selectedCollection.setItems(new ArrayList<>());
            }
            selectAlbumAt(selectionState.loaderIndex);
        }
    }

    @Override
    public final void onBackPressed() {
        // The first back press with a month filter active only clears the filter; the next one
        // cancels and closes.
        if (!TextUtils.isEmpty(StoragePaths.path)) {
            filterByMonth(null);
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onMediaClick(final Album album, Item item, int adapterPosition) {
        // Items whose resolved path contains "~" are refused with a toast and never opened.
        String filePath = AlbumFileUtils.getFilePath(this, item.uri);
        if (!TextUtils.isEmpty(filePath) && filePath.contains("~")) {
            Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_item_position", adapterPosition);
        // The previewed item is remembered after the launch so that a 10001 result can remove it
        // from the selection.
        startActivityForResult(intent, 23);
        pendingItem = item;
    }

    @Override
    public final void onMonthDirectoryClick(Album album, String month) {
        filterByMonth(month);
    }

    @Override
    public final void onSelect(int position) {
        // The popup position is stored as maxCount on the shared options, and the loader is
        // restarted so the new value is applied.
        selectionSpec.maxCount = position;
        selectionState.restartLoader();
    }
}
