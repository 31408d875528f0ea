/*
 * Lists one album's media in a vertical RecyclerView. onAttach takes the required
 * SelectionProvider and the optional check-state and click listeners from the host, and
 * onViewCreated finds the list. onActivityCreated builds the adapter on the provider's selection,
 * starts loading the album named in the arguments and clears the selection when editing is off.
 * Loaded cursors are swapped into the adapter, adapter callbacks are forwarded to the host with
 * this fragment's album, and onDestroyView stops the loader and empties the PDF cache.
 */
package com.elbenex.album.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.model.AlbumMediaCollection;
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter$CheckStateListener;
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter$OnMediaClickListener;
import com.elbenex.album.pdf.util.PdfCache;

import adapter.SimpleMediaAdapter;
import album.config.AlbumDefaults;
import album.config.AlbumOptions;
import app.album.ui.SelectedItemCollection;

public class SimpleMediaSelectionFragment extends Fragment implements AlbumMediaCollection.AlbumMediaCallbacks,
        SimpleAlbumMediaAdapter$CheckStateListener,
        SimpleAlbumMediaAdapter$OnMediaClickListener {

    /**
     * Owned by this fragment: attached and loaded in onActivityCreated, stopped in onDestroyView.
     */
    public final AlbumMediaCollection albumLoader = new AlbumMediaCollection();
    public RecyclerView recyclerView;
    public SimpleMediaAdapter adapter;
    public SelectionProvider selectionProvider;
    public SimpleAlbumMediaAdapter$CheckStateListener checkStateListener;
    public SimpleAlbumMediaAdapter$OnMediaClickListener mediaClickListener;
    public Album album;

    public SimpleMediaSelectionFragment() {
    }

    /**
     * The argument is ignored; this builds the same fragment as the no-argument constructor.
     */
    public SimpleMediaSelectionFragment(int i) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        options.logger.logD("MediaSelectionFragment", "onActivityCreated");
        // Needs arguments holding "extra_album", and needs recyclerView, which onViewCreated has
        // set by now.
        album = getArguments().getParcelable("extra_album");
        // selectionProvider from onAttach must already be set, since the adapter is built on the
        // host's selection collection.
        adapter = new SimpleMediaAdapter(selectionProvider.provideSelectedItemCollection());
        adapter.checkStateListener = this;
        adapter.registerOnMediaClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        albumLoader.attach(getActivity(), this, true);
        albumLoader.load(album);
        boolean enableEdit = options.enableEdit;
        options.enableEdit = enableEdit;
        // Without edit mode nothing may stay selected
        if (!enableEdit) {
            adapter.selectedCollection.clearAll();
        }
        // The adapter's checkStateListener is this fragment, so onUpdate forwards the refreshed
        // state to the host's listener if it has one.
        adapter.notifyDataSetChanged();
        if (adapter.checkStateListener != null) {
            adapter.checkStateListener.onUpdate();
        }
    }

    @Override
    public void onAlbumMediaLoad(Cursor mon) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("MediaSelectionFragment", "onAlbumMediaLoad mon: " + mon);
        // Each new cursor replaces the adapter's data.
        adapter.swapCursor(mon);
    }

    @Override
    public void onAlbumMediaReset() {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("MediaSelectionFragment", "onAlbumMediaReset: ");
        // Passing null drops the adapter's cursor when the loader resets its data.
        adapter.swapCursor(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only SelectionProvider is required; the two listeners are taken when the host implements
        // them and otherwise stay null, which silences their callbacks.
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        selectionProvider = (SelectionProvider) context;

        if (context instanceof SimpleAlbumMediaAdapter$CheckStateListener) {
            checkStateListener = (SimpleAlbumMediaAdapter$CheckStateListener) context;
        }
        if (context instanceof SimpleAlbumMediaAdapter$OnMediaClickListener) {
            mediaClickListener = (SimpleAlbumMediaAdapter$OnMediaClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Clears the adapter's references back to this fragment and its listeners.
            adapter.checkStateListener = null;
            adapter.clickListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("MediaSelectionFragment", "onDestroyView: ");
        albumLoader.onDestroy();
        album = null;
        // The cache may not exist yet; when it does, every cached entry is evicted along with the
        // list.
        LruCache cache = PdfCache.current;
        if (cache != null) {
            cache.evictAll();
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        if (mediaClickListener != null) {
            // The host always gets this fragment's album, not the album passed in by the adapter.
            mediaClickListener.onMediaClick((Album) this.album, item, adapterPosition);
        }
    }

    @Override
    public void onMonthDirectoryClick(Album album, String itemName) {
        if (mediaClickListener != null) {
            mediaClickListener.onMonthDirectoryClick((Album) this.album, itemName);
        }
    }

    @Override
    public void onUpdate() {
        if (checkStateListener != null) {
            checkStateListener.onUpdate();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerview);
    }

    /**
     * Implemented by the host to hand over the selection collection the adapter works on.
     */
    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
