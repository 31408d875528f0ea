/*
 * Shows one album's media in a vertical list driven by an AlbumMediaCollection loader.
 * onViewCreated reads the album from the arguments, builds the adapter around the host's shared
 * selection and starts the load. The loader's callbacks then swap cursors into the adapter. The
 * host activity must supply the selection through SelectionProvider and may also receive selection
 * changes and media clicks. onDestroyView ends the loader that onViewCreated attached.
 */
package com.elbenex.album.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.model.AlbumMediaCollection;
import com.elbenex.album.internal.ui.adapter.AlbumMediaAdapter;
import com.elbenex.album.internal.ui.adapter.MobiAlbumMediaAdapter$CheckStateListener;
import com.elbenex.album.internal.ui.adapter.MobiAlbumMediaAdapter$OnMobiMediaClickListener;

import adapter.MediaAlbumAdapter;
import app.album.ui.SelectedItemCollection;

/**
 * The mobi-mode media list of one album (fragment_media_selection, mobi_media_grid_item rows): each
 * row opens its details or deletes the item.
 */
public class MobiMediaSelectionFragment extends Fragment implements AlbumMediaCollection.AlbumMediaCallbacks,
        MobiAlbumMediaAdapter$CheckStateListener {

    public final AlbumMediaCollection mediaCollection = new AlbumMediaCollection();
    public RecyclerView recyclerView;
    public MediaAlbumAdapter adapter;
    public Album album;
    /**
     * Set in onAttach from the host, which must implement SelectionProvider, so it is ready before
     * onViewCreated builds the adapter.
     */
    public SelectionProvider selectionProvider;
    /**
     * Null when the host does not implement the listener; onUpdate then drops the change.
     */
    public AlbumMediaAdapter.CheckStateListener checkStateListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        selectionProvider = (SelectionProvider) context;
        if (context instanceof AlbumMediaAdapter.CheckStateListener) {
            checkStateListener = (AlbumMediaAdapter.CheckStateListener) context;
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
        // The arguments must carry the album under "extra_album"; a fragment created without
        // arguments fails here.
        album = getArguments().getParcelable("extra_album");
        adapter = new MediaAlbumAdapter(getContext(), selectionProvider.provideSelectedItemCollection());
        // The fragment listens itself and relays each change to the host through onUpdate.
        adapter.checkStateListener = this;
        if (getActivity() instanceof MobiAlbumMediaAdapter$OnMobiMediaClickListener) {
            adapter.registerOnMediaClickListener((MobiAlbumMediaAdapter$OnMobiMediaClickListener) getActivity());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter is attached before the load starts, so the first cursor delivered to
        // onAlbumMediaLoad has somewhere to go.
        mediaCollection.attach(getActivity(), this, true);
        mediaCollection.load(album);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attach in onViewCreated, tying the loader to the view's lifetime rather than
        // the fragment's.
        mediaCollection.onDestroy();
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        // Passing null empties the list until the next cursor arrives.
        adapter.swapCursor(null);
    }

    @Override
    public void onUpdate() {
        if (checkStateListener != null) {
            checkStateListener.onUpdate();
        }
    }

    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
