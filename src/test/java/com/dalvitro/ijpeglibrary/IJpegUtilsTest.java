/*
 * Checks reading and writing of the IJPEG block that IJpegUtils embeds in a JPEG: a TestPhotos
 * capture reads back its version, header, frames and measurements unchanged. An ordinary JPEG must
 * yield no signature and leave the caller's version buffer untouched. A photo whose image
 * description is plain text must read back without extended info. Packing a file twice must
 * replace the block rather than append a second one, and visible-light data is written only when
 * the image type includes it.
 */
package com.dalvitro.ijpeglibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.common.baselibrary.util.MyIJpegUtils;
import com.dalvitro.ijpeglibrary.util.CommonParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import exif.ExifEditor;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IJpegUtilsTest {

    /** A capture reads back with its temperatures, header and the version bytes of 0210. */
    @Test
    public void captureRoundTrip() throws Exception {
        // The capture needs a real Context, here the Robolectric application.
        Application app = RuntimeEnvironment.getApplication();
        String path = TestPhotos.capture(app);

        // unPackIJpegWithoutImg fills these five bytes with the version text, "2.1.0" for this
        // capture.
        byte[] version = new byte[5];
        IJpegBean0210 header = (IJpegBean0210) IJpegUtils.unPackIJpegWithoutImg(path, version);
        assertEquals("2.1.0", new String(version));
        // MyIJpegUtils counts version 2.1.0 as the new format.
        assertTrue(MyIJpegUtils.getInstance().isNewIjpeg(new String(version)));
        assertEquals("IJPEG", header.getIjpeg_sign());
        // The header's temperature width matches the 256-pixel frame TestPhotos writes.
        assertEquals(TestPhotos.WIDTH, header.getTemp_width());

        // Buffers are sized from the header's own data sizes so that unPackIJpeg can fill them
        // completely.
        byte[] image = new byte[header.getIr_data_size()];
        byte[] temperature = new byte[header.getTemp_data_size()];
        IJpegBean0210 bean = (IJpegBean0210) IJpegUtils.unPackIJpeg(image, temperature, new byte[16], path, new byte[5]);
        // Both frames come back byte for byte as TestPhotos produced them.
        assertArrayEquals(TestPhotos.temperatureFrame(), temperature);
        assertArrayEquals(TestPhotos.imageFrame(), image);
        // The hot pixel was stored as round((80+273.15)*64) = 22602, which decodes to 22602/64 -
        // 273.15 ≈ 80.006 °C, inside the 0.02 tolerance.
        assertEquals(TestPhotos.HOT_C, TestPhotos.celsiusOf(temperature, TestPhotos.HOT_X, TestPhotos.HOT_Y), 0.02f);
        // All three measurements are kept in order, so index 2 is the rectangle "R1:".
        assertEquals(3, bean.getTemp_measure_num());
        assertEquals("R1:", bean.getTemp_measure_list().get(2).getLabel());
        assertEquals(1, bean.getFact_status_gain());
        // MyIJpegUtils recognizes the capture as a P2 image.
        assertTrue(MyIJpegUtils.isP2Image(bean));
    }

    /** A photo whose image description is plain text reads without its extended info. */
    @Test
    public void plainTextDescriptionIsNoExtendInfo() throws Exception {
        String path = TestPhotos.capture(RuntimeEnvironment.getApplication());
        // Overwrites the image description with plain text in place of what the capture wrote.
        ExifEditor exif = new ExifEditor(path);
        exif.setAttribute("ImageDescription", "Holiday at the lake");
        exif.save();
        // The text is not read as extended info, so getExtend gives null.
        assertNull(MyIJpegUtils.getInstance().getExifBeanByPath(path).getExtend());
    }

    /** An ordinary JPEG has no block: no signature, and the version bytes are left alone. */
    @Test
    public void plainJpegHasNoBlock() throws Exception {
        File file = File.createTempFile("plain", ".jpg");
        // A minimal JPEG: the FFD8 start marker, three filler bytes and the FFD9 end marker, with
        // no block between.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // Filled with 9s so that any write to the buffer would show.
        byte[] version = {9, 9, 9, 9, 9};
        assertNull(IJpegUtils.unPackIJpegWithoutImg(file.getPath(), version).getIjpeg_sign());
        assertArrayEquals(new byte[]{9, 9, 9, 9, 9}, version);
    }

    /**
     * Packing again replaces the block instead of adding a second one; visible-light data is kept
     * only for a photo that has it.
     */
    @Test
    public void repackReplacesBlock() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // An empty JPEG holding only start and end markers, packed into from scratch.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Every data size is 8 to match the arrays passed in, and the type first excludes visible
        // light.
        IJpegBean0210 bean = new IJpegBean0210();
        bean.setIjpeg_sign("IJPEG");
        bean.setImage_org_type(CommonParams.ImageOrgType.IR_AND_TEMP);
        bean.setIr_data_size(8);
        bean.setTemp_data_size(8);
        bean.setVl_data_size(8);
        byte[] data = {1, 2, 3, 4, 5, 6, 7, 8};
        // packIJpeg returns 0 when packing succeeds.
        assertEquals(0, IJpegUtils.packIJpeg(data, data, data, file.getPath(), bean));
        long size = file.length();
        // A second pack leaves the length unchanged, so the old block was replaced rather than
        // joined by another.
        assertEquals(0, IJpegUtils.packIJpeg(data, data, data, file.getPath(), bean));
        assertEquals(size, file.length());

        bean.setImage_org_type(CommonParams.ImageOrgType.IR_AND_TEMP_AND_VL);
        assertEquals(0, IJpegUtils.packIJpeg(data, data, data, file.getPath(), bean));
        // Adding visible light to the type grows the file by exactly 8 bytes, the visible data
        // size; the earlier packs left those bytes out even though vl_data_size was already 8.
        assertEquals(size + 8, file.length());
        byte[] visible = new byte[8];
        // Null image and temperature buffers ask for the visible-light data only.
        IJpegUtils.unPackIJpeg(null, null, visible, file.getPath(), new byte[5]);
        assertArrayEquals(data, visible);
    }
}
