/*
 * Shows one album's media in a grid and keeps the host informed. The host activity supplies the
 * shared selection on attach, and onViewCreated builds the adapter around it and starts the
 * loader. Loader results are swapped into the adapter through onAlbumMediaLoad and
 * onAlbumMediaReset. Taps and selection changes from the adapter are forwarded to the host when it
 * implements the matching listener. updateAlbum, updateFiles and the selection methods need the
 * view to exist, because they use the adapter or loader set up in onViewCreated.
 */
package com.elbenex.album.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.model.AlbumMediaCollection;
import com.elbenex.album.internal.ui.adapter.AlbumMediaAdapter;

import album.config.AlbumDefaults;
import app.album.ui.SelectedItemCollection;

/**
 * The media grid of one album (fragment_media_selection), with date headers. The host provides the
 * selection and may listen to selection changes and taps.
 */
public class MediaSelectionFragment extends Fragment implements AlbumMediaCollection.AlbumMediaCallbacks,
        AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener {

    /**
     * Created with the fragment, but it holds no activity or loader manager until attach is
     * called.
     */
    public final AlbumMediaCollection mediaCollection = new AlbumMediaCollection();
    public RecyclerView recyclerView;
    public AlbumMediaAdapter adapter;
    public Album album;
    public SelectionProvider selectionProvider;
    public AlbumMediaAdapter.CheckStateListener checkStateListener;
    public AlbumMediaAdapter.OnMediaClickListener mediaClickListener;

    public static MediaSelectionFragment newInstance(Album album) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_album", album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not provide the selection is rejected at once; the two listeners are
        // optional and stay null when not implemented.
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        selectionProvider = (SelectionProvider) context;
        if (context instanceof AlbumMediaAdapter.CheckStateListener) {
            checkStateListener = (AlbumMediaAdapter.CheckStateListener) context;
        }
        if (context instanceof AlbumMediaAdapter.OnMediaClickListener) {
            mediaClickListener = (AlbumMediaAdapter.OnMediaClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerview);
        // The album comes from the bundle set by newInstance, so the fragment should be created
        // through it for the arguments to exist.
        album = getArguments().getParcelable("extra_album");
        adapter = new AlbumMediaAdapter(getContext(), selectionProvider.provideSelectedItemCollection());
        adapter.checkStateListener = this;
        adapter.registerOnMediaClickListener(this);
        recyclerView.setHasFixedSize(true);
        // The column count comes from the global options and is clamped to at least one, so a
        // configured 0 gives a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, AlbumDefaults.DEFAULT_OPTIONS.columnCount)));
        recyclerView.setAdapter(adapter);
        // attach must run before load, because load uses the loader manager and onCreateLoader
        // uses the activity reference that attach sets. load reuses an existing loader 2 if one
        // survives.
        mediaCollection.attach(getActivity(), this, true);
        mediaCollection.load(album);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying loader 2 here also clears the collection's callbacks, which is why
        // updateAlbum attaches again before reloading.
        mediaCollection.onDestroy();
    }

    /** Shows another album. */
    public void updateAlbum(Album album) {
        this.album = album;
        mediaCollection.attach(getActivity(), this, true);
        mediaCollection.reload(album);
    }

    /** Reloads the shown album's media. */
    public void updateFiles() {
        mediaCollection.reload(album);
    }

    public void refreshMediaGrid() {
        adapter.notifyDataSetChanged();
    }

    /** Enters or leaves check mode; leaving it drops the selection. */
    public void setCheckMode(boolean checkMode) {
        // enableEdit lives in the shared default options, so the mode change is seen by every
        // reader of those options, not only this grid.
        AlbumDefaults.DEFAULT_OPTIONS.enableEdit = checkMode;
        if (!checkMode) {
            adapter.selectedCollection.clearAll();
        }
        adapter.notifyDataSetChanged();
    }

    /** Selects every item of the album, or none, and tells the host. */
    public void selectAll(boolean select) {
        setAllSelected(select);
        onUpdate();
    }

    /** Selects every item of the album (and again after each reload while set), or none. */
    public void setAllSelected(boolean allSelected) {
        // The flag is set before rebuildSelection runs, so the rebuild sees it.
        adapter.restoreSelection = allSelected;
        if (allSelected) {
            adapter.rebuildSelection();
        } else {
            adapter.selectedCollection.clearAll();
        }
        adapter.notifyDataSetChanged();
    }

    public void setAllChecked(boolean allChecked) {
        setAllSelected(allChecked);
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        adapter.swapCursor(null);
    }

    @Override
    public void onUpdate() {
        if (checkStateListener != null) {
            checkStateListener.onUpdate();
        }
    }

    @Override
    public void onCheckViewClick() {
        if (mediaClickListener != null) {
            mediaClickListener.onCheckViewClick();
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        if (mediaClickListener != null) {
            mediaClickListener.onMediaClick(this.album, item, adapterPosition);
        }
    }

    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
