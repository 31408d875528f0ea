package exif;

import android.location.Location;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads and rewrites the EXIF block of a JPEG file in place (AndroidX ExifInterface). Data after
 * the picture, such as an IJPEG block, is kept by save().
 */
public class ExifEditor extends ExifInterface {

    public ExifEditor(String path) throws IOException {
        super(path);
    }

    /** Writes the GPS tags; a null location leaves them as they are. */
    public void setLocation(Location location) {
        if (location != null) {
            setGpsInfo(location);
        }
    }

    public void save() throws IOException {
        saveAttributes();
    }
}
