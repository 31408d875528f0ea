/*
 * Previews the items of one album in the BasePreviewActivity pager. onCreate finishes with
 * RESULT_CANCELED unless multi-select is on; otherwise it attaches the loader, loads the album
 * from the intent and shows the intent's initial item. Each load copies the cursor into the pager
 * adapter's list, and only the first non-empty load jumps to the initial item.
 */
package com.elbenex.album.internal.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.model.AlbumMediaCollection;
import com.gartelor.commonlibrary.util.BarHelper;

import java.util.ArrayList;
import java.util.List;

import adapter.PreviewPagerAdapter;
import album.config.AlbumDefaults;
import album.config.AlbumOptions;

public class ThermalPAlbumPreviewActivity extends BasePreviewActivity implements AlbumMediaCollection.AlbumMediaCallbacks {
    public final AlbumMediaCollection albumLoader = new AlbumMediaCollection();
    public Item initialItem = null;
    public Album album = null;
    public boolean initialPositionSet;

    @Override
    public void onClick() {
    }

    @Override
    public void refreshInfo() {
        // Posting to the main looper lets refreshInfo be called from any thread while the views
        // are updated on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The info panel is filled again for the current file (after a rename).
        handler.post(() -> showFileInfo(this));
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("ThermalPAlbumPreviewActivity", "onAlbumMediaLoad start");
        List<Item> items = new ArrayList<>();
        // Reading starts at the cursor's current position; a freshly queried cursor sits before
        // its first row, so all rows are read.
        while (cursor.moveToNext()) {
            Item item = Item.valueOf(cursor);
            items.add(item);
        }
        // An empty load leaves the pager's current items as they are.
        if (items.isEmpty()) {
            Log.i("ThermalPAlbumPreviewActivity", "onAlbumMediaLoad items is empty");
            return;
        }

        {
            PreviewPagerAdapter adapter = (PreviewPagerAdapter) mViewPager.getAdapter();
            // The list is refilled in place, so everything holding adapter.items, such as the
            // page-change listener, sees the new items.
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
        // The start page is applied only once, so later reloads keep the user's page. If
        // initialItem is absent, indexOf gives -1, the pager clamps to its first page, and
        // mPreviousPos stays -1.
        if (!initialPositionSet) {
            initialPositionSet = true;
            int index = items.indexOf(initialItem);
            mViewPager.setCurrentItem(index, false);
            mPreviousPos = index;
        }
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("ThermalPAlbumPreviewActivity", "onAlbumMediaLoad end");
    }

    @Override
    public void onAlbumMediaReset() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        options.logger.logD("ThermalPAlbumPreviewActivity", "onCreate");
        BarHelper.setStatusBarBg(this, R.color.color_000000);
        // Without multi-select the screen closes before any loading starts.
        if (!options.multiSelect) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The loader is attached before load is called, since load starts the query whose results
        // arrive in onAlbumMediaLoad.
        albumLoader.attach(this, this, false);
        Intent intent = getIntent();
        if (intent.hasExtra("extra_album")) {
            album = intent.getParcelableExtra("extra_album");
        }
        if (album != null) {
            albumLoader.load(album);
        }
        if (intent.hasExtra("extra_item")) {
            initialItem = intent.getParcelableExtra("extra_item");
        }
        if (initialItem != null) {
            // The initial item's info is shown before the cursor arrives.
            updateItemInfo(initialItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loader with the activity.
        albumLoader.onDestroy();
    }
}
