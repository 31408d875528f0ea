package com.dalvitro.ijpeglibrary;

import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Packs the camera's data into a JPEG file and reads it back (the IJPEG format).
 * <p>
 * The JPEG picture (with its EXIF block) stays as it is; the IJPEG block follows the picture's end,
 * where viewers don't look. All numbers are big-endian:
 * <pre>
 *   "IJPEG"            5 bytes, the signature
 *   version            5 ASCII bytes, "2.1.0" for IJpegBean0210 ("0.1.1", "0.2.2", "0.3.0" were IJpegBean)
 *   header length      int, then the header: the bean's fields as UTF-8 JSON
 *   IR length          int, then the infrared image (2 bytes a pixel)
 *   temperature length int, then the temperature data (2 bytes a pixel)
 *   visible length     int, then the visible-light image (only for IR_AND_TEMP_AND_VL files, else 0)
 *   block length       int, the number of bytes from the signature to the end of the visible data
 *   "IJPEG"            5 bytes, so that the block is found from the end of the file
 * </pre>
 */
public class IJpegUtils {
    public static final String SIGN = "IJPEG";
    /** The version bytes written with an IJpegBean0210 header. */
    public static final String VERSION = "2.1.0";
    private static final int FOOTER_LENGTH = 4 + 5;
    private static final Gson GSON = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    /**
     * Appends (or replaces) the IJPEG block of the JPEG at path. Each data part is written as long as
     * the header's size says, or as long as the array if that is shorter.
     *
     * @return 0 when written; -1 no such file, -2 no header, -3 the file could not be written
     */
    public static int packIJpeg(byte[] irData, byte[] tempData, byte[] vlData, String path, IJpegBean0210 bean) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        if (bean == null) {
            return -2;
        }
        boolean withVl = bean.getImage_org_type() == CommonParams.ImageOrgType.IR_AND_TEMP_AND_VL.getValue();
        try {
            ByteArrayOutputStream block = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(block);
            out.write(SIGN.getBytes(StandardCharsets.US_ASCII));
            out.write(VERSION.getBytes(StandardCharsets.US_ASCII));
            byte[] header = GSON.toJson(bean).getBytes(StandardCharsets.UTF_8);
            out.writeInt(header.length);
            out.write(header);
            writePart(out, irData, bean.getIr_data_size());
            writePart(out, tempData, bean.getTemp_data_size());
            writePart(out, withVl ? vlData : null, bean.getVl_data_size());
            int blockLength = out.size();
            out.writeInt(blockLength);
            out.write(SIGN.getBytes(StandardCharsets.US_ASCII));
            out.flush();
            try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
                long start = findBlock(file);
                if (start >= 0) {
                    file.setLength(start);
                }
                file.seek(file.length());
                file.write(block.toByteArray());
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * Reads only the header. version (5 bytes) receives the file's version bytes.
     *
     * @return IJpegBean0210, or IJpegBean for the old versions; a bean with a null signature when the
     * file holds no IJPEG block
     */
    public static IJpegBaseBean unPackIJpegWithoutImg(String path, byte[] version) {
        return unPack(null, path, version);
    }

    /**
     * Reads the header and copies the infrared, temperature and visible-light data into the arrays
     * given (as much as fits; an array may be null).
     */
    public static IJpegBaseBean unPackIJpeg(byte[] irData, byte[] tempData, byte[] vlData, String path, byte[] version) {
        return unPack(new byte[][]{irData, tempData, vlData}, path, version);
    }

    private static IJpegBaseBean unPack(byte[][] parts, String path, byte[] version) {
        if (path == null || !new File(path).isFile()) {
            return new IJpegBean0210();
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long start = findBlock(file);
            if (start < 0) {
                return new IJpegBean0210();
            }
            file.seek(start + SIGN.length());
            byte[] versionBytes = new byte[5];
            file.readFully(versionBytes);
            if (version != null) {
                System.arraycopy(versionBytes, 0, version, 0, Math.min(version.length, versionBytes.length));
            }
            byte[] header = new byte[file.readInt()];
            file.readFully(header);
            String json = new String(header, StandardCharsets.UTF_8);
            IJpegBaseBean bean = isOldVersion(new String(versionBytes, StandardCharsets.US_ASCII))
                    ? GSON.fromJson(json, IJpegBean.class) : GSON.fromJson(json, IJpegBean0210.class);
            if (parts != null) {
                for (byte[] part : parts) {
                    int length = file.readInt();
                    long next = file.getFilePointer() + length;
                    if (part != null) {
                        file.readFully(part, 0, Math.min(length, part.length));
                    }
                    file.seek(next);
                }
            }
            return bean;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return new IJpegBean0210();
        }
    }

    private static boolean isOldVersion(String version) {
        return "0.1.1".equals(version) || "0.2.2".equals(version) || "0.3.0".equals(version);
    }

    private static void writePart(DataOutputStream out, byte[] data, int size) throws IOException {
        int length = data == null ? 0 : Math.max(0, Math.min(size, data.length));
        out.writeInt(length);
        if (length > 0) {
            out.write(data, 0, length);
        }
    }

    /** The offset of the IJPEG block's signature, or -1 when the file has none. */
    private static long findBlock(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < FOOTER_LENGTH) {
            return -1;
        }
        file.seek(length - FOOTER_LENGTH);
        int blockLength = file.readInt();
        byte[] sign = new byte[5];
        file.readFully(sign);
        long start = length - FOOTER_LENGTH - blockLength;
        if (!SIGN.equals(new String(sign, StandardCharsets.US_ASCII)) || blockLength < 10 || start < 0) {
            return -1;
        }
        file.seek(start);
        file.readFully(sign);
        return SIGN.equals(new String(sign, StandardCharsets.US_ASCII)) ? start : -1;
    }
}
