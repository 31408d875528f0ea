/*
 * Holds a public static path string that the class itself does not set. Its static block queries
 * the public Pictures and DCIM directories and reads the album defaults' directory name, and it
 * assigns no field.
 */
package storage;

import android.os.Environment;

import java.io.File;
import java.util.Objects;

import album.config.AlbumDefaults;

public abstract class StoragePaths {
    public static String path;

    // The directory lookups run here, but their results are not stored.
    static {
        File picturesDir = Environment.getExternalStoragePublicDirectory("Pictures");
        String str = File.separator;
        Objects.toString(picturesDir);
        Objects.toString(Environment.getExternalStoragePublicDirectory("DCIM"));
        File dcimDir = Environment.getExternalStoragePublicDirectory("DCIM");
        String directoryName = AlbumDefaults.DEFAULT_OPTIONS.directoryName;
        Objects.toString(dcimDir);
    }
}
