/*
 * Tracks the selected media items in selection order and keeps collectionType, a bit mask that
 * tells whether the selection holds images, videos or both. add and remove update that mask step
 * by step, while setItems and clearAll reset it. The list, count and filtered URI views filter by
 * the global mask in AlbumDefaults.DEFAULT_OPTIONS.maxCount using ItemTypeFilter, while asPathList
 * and asUriList return every item. checkSelectionLimit reports when the selection size has reached
 * the configured maximum.
 */
package app.album.ui;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.elbenex.album.MimeType;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Item;

import album.config.AlbumDefaults;
import album.config.AlbumOptions;
import app.album2.AlbumFileUtils;
import app.debug.IncapableCause;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

public final class SelectedItemCollection {
    /**
     * Empty collection
     */
    private static final int COLLECTION_UNDEFINED = 0x00;
    /**
     * Only image is collected
     */
    private static final int COLLECTION_IMAGE = 0x01;
    /**
     * Only video is collected
     */
    private static final int COLLECTION_VIDEO = 0x01 << 1;
    /**
     * Collections of image and video.
     */
    private static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;

    public final Context context;
    /**
     * Insertion-ordered set: duplicates are ignored and iteration follows the order in which items
     * were first added, which checkedNumOf turns into selection numbers.
     */
    public LinkedHashSet items = new LinkedHashSet();
    /**
     * One of the COLLECTION_ constants. It reflects only images and videos, so items of other
     * types never set a bit.
     */
    public int collectionType = COLLECTION_UNDEFINED;

    public SelectedItemCollection(Context context) {
        this.context = context;
    }

    public void add(Item item) {
        // The type changes only when the item was not already present. Example: an image and then
        // a video move UNDEFINED to IMAGE to MIXED; a PDF added first leaves it UNDEFINED, and the
        // next image or video then sets it.
        if (items.add(item)) {
            if (collectionType == COLLECTION_UNDEFINED) {
                if (MimeType.isImage(item.mimeType)) collectionType = COLLECTION_IMAGE;
                else if (MimeType.isVideo(item.mimeType)) collectionType = COLLECTION_VIDEO;
            } else if (collectionType == COLLECTION_IMAGE) {
                if (MimeType.isVideo(item.mimeType)) collectionType = COLLECTION_MIXED;
            } else if (collectionType == COLLECTION_VIDEO) {
                if (MimeType.isImage(item.mimeType)) collectionType = COLLECTION_MIXED;
            }
        }
    }

    /**
     * The file paths of the items asFilteredUris gives, in the same order, so the two lists pair up
     * (deleteMediaUris reads them side by side).
     */
    public List asList() {
        // Only the exact mask values 4, 2 and 1 filter, keeping PDFs, videos and images
        // respectively. Any other value, such as 3, returns every path.
        int mediaType = AlbumDefaults.DEFAULT_OPTIONS.maxCount;
        if (mediaType == 4) {
            return (List) items.stream().filter(new ItemTypeFilter(0)).map((item) -> ((Item) item).getPath()).collect(Collectors.toList());
        } else if (mediaType == 2) {
            return (List) items.stream().filter(new ItemTypeFilter(1)).map((item) -> ((Item) item).getPath()).collect(Collectors.toList());
        } else {
            if (mediaType == 1) {
                return (List) items.stream().filter(new ItemTypeFilter(2)).map((item) -> ((Item) item).getPath()).collect(Collectors.toList());
            }
        }

        return (List) items.stream().map((item) -> ((Item) item).getPath()).collect(Collectors.toList());
    }

    /**
     * Unlike asList, this resolves every selected item's URI to a file path with AlbumFileUtils,
     * without type filtering, in selection order.
     */
    public ArrayList asPathList() {
        ArrayList list = new ArrayList();
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Item p = (Item) iterator.next();
            Uri uri = p.uri;
            list.add(AlbumFileUtils.getFilePath(context, uri));
        }

        return list;
    }

    /**
     * Every selected URI in selection order, unfiltered.
     */
    public ArrayList asUriList() {
        ArrayList list = new ArrayList();
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Item p = (Item) iterator.next();
            list.add(p.uri);
        }

        return list;
    }

    /**
     * Applies the same mask rules as asList, so with mask 2 only video URIs are returned.
     */
    public List asFilteredUris() {
        int mediaType = AlbumDefaults.DEFAULT_OPTIONS.maxCount;

        if (mediaType == 4) {
            return (List) items.stream().filter(new ItemTypeFilter(0)).map((item) -> ((Item) item).uri).collect(Collectors.toList());
        } else if (mediaType == 2) {
            return (List) items.stream().filter(new ItemTypeFilter(1)).map((item) -> ((Item) item).uri).collect(Collectors.toList());
        } else if (mediaType == 1) {
            return (List) items.stream().filter(new ItemTypeFilter(2)).map((item) -> ((Item) item).uri).collect(Collectors.toList());
        } else {
            return (List) items.stream().map((item) -> ((Item) item).uri).collect(Collectors.toList());
        }
    }

    public int checkedNumOf(Item o) {
        // Copies the set into a list on every call, so the cost grows with the selection. Returns
        // the 1-based position, such as 3 for the third selected item, or Integer.MIN_VALUE when
        // the item is not selected.
        int index = (new ArrayList(items)).indexOf(o);
        return index == -1 ? Integer.MIN_VALUE : index + 1;
    }

    public void clearAll() {
        // An already empty set is skipped; its type is already UNDEFINED, because every method
        // here that empties the set also resets the type.
        if (items.size() != 0) {
            items.clear();
            collectionType = COLLECTION_UNDEFINED;
        }
    }

    public int countSelected() {
        // Counts with the same mask filters as asList; any other mask, such as 3, returns the full
        // size, including items of other types.
        int mediaType = AlbumDefaults.DEFAULT_OPTIONS.maxCount;
        long count;
        if (mediaType == 4) {
            count = items.stream().filter(new ItemTypeFilter(0)).count();
            return (int) count;
        } else if (mediaType == 2) {
            count = items.stream().filter(new ItemTypeFilter(1)).count();
            return (int) count;
        } else if (mediaType == 1) {
            count = items.stream().filter(new ItemTypeFilter(2)).count();
            return (int) count;
        } else {
            return items.size();
        }
    }

    public IncapableCause checkSelectionLimit() {
        // The size counts every selected item, whatever the mask.
        int size = items.size();
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        int maxSelectable = options.maxSelectable;

        String toast;
        // The limit result is returned only when size exactly equals maxSelectable. It carries code 8
        // and the over-count message; otherwise the result is null.
        if (size == maxSelectable) {
            try {
                toast = context.getString(R.string.error_over_count, maxSelectable);
            } catch (Resources.NotFoundException | NoClassDefFoundError e) {
                toast = context.getString(R.string.error_over_count, maxSelectable);
            }

            IncapableCause cause = new IncapableCause(8);
            cause.message = toast;
            return cause;
        }
        return null;
    }

    public void setItems(ArrayList list) {
        // Both branches reset the type; it is then recomputed as the new items are added.
        if (list.size() == 0) {
            collectionType = COLLECTION_UNDEFINED;
        } else {
            collectionType = COLLECTION_UNDEFINED;
        }

        // Items are re-added through add, so duplicates in the list collapse and the type is
        // rebuilt from the new items.
        items.clear();
        for (Object item : list) {
            add((Item) item);
        }
    }

    public void remove(Item item) {
        // The type is recomputed only when leaving MIXED. If the remaining items are neither
        // images nor videos, the type becomes UNDEFINED.
        if (items.remove(item)) {
            // Removing the last item always resets the type.
            if (items.size() == 0) {
                collectionType = COLLECTION_UNDEFINED;
            } else if (collectionType == COLLECTION_MIXED) {
                Iterator iterator = items.iterator();

                boolean hasImage = false;
                boolean hasVideo = false;
                while (iterator.hasNext()) {
                    Item selected = (Item) iterator.next();
                    if (MimeType.isImage(selected.mimeType) && !hasImage) {
                        hasImage = true;
                    }

                    if (MimeType.isVideo(selected.mimeType) && !hasVideo) {
                        hasVideo = true;
                    }
                }

                // Example: removing the only video from an image-and-video selection leaves only
                // hasImage true, so the type becomes IMAGE.
                if (hasImage && hasVideo) {
                    collectionType = COLLECTION_MIXED;
                } else if (hasImage) {
                    collectionType = COLLECTION_IMAGE;
                } else if (hasVideo) {
                    collectionType = COLLECTION_VIDEO;
                } else {
                    collectionType = COLLECTION_UNDEFINED;
                }
            }

        }
    }
}
