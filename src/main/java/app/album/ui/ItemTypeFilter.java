/*
 * Tests an item's MIME type by mode: 0 keeps PDFs, 1 keeps videos and any other value keeps
 * images, so the mode 2 used elsewhere selects images.
 */
package app.album.ui;

import com.elbenex.album.MimeType;
import com.elbenex.album.internal.entity.Item;

import java.util.function.Predicate;

public final class ItemTypeFilter implements Predicate<Item> {
    public final int mediaType;

    public ItemTypeFilter(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public boolean test(Item s) {
        return switch (mediaType) {
            case 0 -> MimeType.isPdf(s.mimeType);
            case 1 -> MimeType.isVideo(s.mimeType);
            default -> MimeType.isImage(s.mimeType);
        };
    }
}
