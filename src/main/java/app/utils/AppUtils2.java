package app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.valrirel.ValriRelItem;

import com.gartelor.commonlibrary.util.ValrirelType;

/**
 * Image helpers of the preview, and the palette (pseudo-colour) helpers: a palette is stored by
 * its name (ValrirelType.getValue, for example "YP0301"), in IJPEG files by its number (301), and
 * the pickers list the palettes in a fixed order, the dual camera's in the order of its renderer's
 * palette table.
 */
public final class AppUtils2 {
    private AppUtils2() {
    }

    /**
     * The size to decode an image at: its own size, scaled down to fit the screen. An image that
     * cannot be read gives the screen size.
     */
    public static Point getImageSize(Uri uri, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return new Point(screenWidth, screenHeight);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return new Point(screenWidth, screenHeight);
        }
        float scale = Math.min(1f, Math.min((float) screenWidth / width, (float) screenHeight / height));
        return new Point(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
    }

    private static final ValrirelType[] SINGLE = {
            ValrirelType.YP0100, ValrirelType.YP0200, ValrirelType.YP0301, ValrirelType.YP0400, ValrirelType.YP0500,
            ValrirelType.YP0501, ValrirelType.YP0502, ValrirelType.YP0700, ValrirelType.YP0800, ValrirelType.YP1100,
            ValrirelType.YP1200, ValrirelType.YP1400};
    private static final ValrirelType[] DUAL = {
            ValrirelType.YP0100, ValrirelType.YP0200, ValrirelType.YP0301, ValrirelType.YP0400, ValrirelType.YP1400,
            ValrirelType.YP0500, ValrirelType.YP0700, ValrirelType.YP1200, ValrirelType.YP0800, ValrirelType.YP1100};
    private static final String[] LABELS = {"White hot", "Black hot", "Iron", "Hot", "Cold", "Sharp", "Rainbow",
            "Iron red", "Lava", "Green", "Sepia", "Medical"};

    /** The palette with this name; white hot for an unknown one. */
    public static ValrirelType stringToValrirelType(String name) {
        for (ValrirelType t : ValrirelType.values()) {
            if (t.getValue().equals(name)) return t;
        }
        return ValrirelType.YP0100;
    }

    /** The palette's number: "YP0301" gives 301. */
    public static int parseValriRelInt(String name) {
        ValrirelType t = stringToValrirelType(name);
        return t == ValrirelType.WHITE_HOT_MODE ? 100 : Integer.parseInt(t.getValue().substring(2));
    }

    /** The palette with this number (new IJPEG files); white hot for an unknown one. */
    public static ValrirelType intToValrirelType(int number) {
        for (ValrirelType t : SINGLE) {
            if (Integer.parseInt(t.getValue().substring(2)) == number) return t;
        }
        return ValrirelType.YP0100;
    }

    /** The palette at this place of the list (old IJPEG files stored the place). */
    public static ValrirelType toValrirelType(int index) {
        return index >= 0 && index < SINGLE.length ? SINGLE[index] : ValrirelType.YP0100;
    }

    /** The place of the named palette in the picker's list (the dual camera's list when isDual). */
    public static int valriRelToIndex(String name, boolean isDual) {
        ValrirelType[] list = isDual ? DUAL : SINGLE;
        ValrirelType t = stringToValrirelType(name);
        for (int i = 0; i < list.length; i++) {
            if (list[i] == t) return i;
        }
        return 0;
    }

    /** The index of the named palette in the dual renderer's palette table. */
    public static int valriRelToDualIndex(String name) {
        return valriRelToIndex(name, true);
    }

    /** The palettes a picker offers. */
    public static ArrayList<ValriRelItem> getValriRelList(Context context, boolean isDual) {
        ArrayList<ValriRelItem> items = new ArrayList<>();
        for (ValrirelType t : isDual ? DUAL : SINGLE) {
            int i = java.util.Arrays.asList(SINGLE).indexOf(t);
            items.add(new ValriRelItem(t, LABELS[i]));
        }
        return items;
    }
}
