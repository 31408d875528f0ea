/*
 * Wraps a native infrared image library and adds pure-Java geometric transforms for raw frame
 * buffers. The colour-mapping, noise-reduction and enhancement methods first check their
 * arguments. If a check fails they return IRPROC_ERROR_PARAM; otherwise they hand the arrays to a
 * private native method and return its int unchanged. The mirror, flip and rotate methods work
 * entirely in Java, moving 2, 3 or 4 bytes per pixel by format, and the ForZetaZoom variants also
 * pack each 2-byte little-endian pixel into a short. The native library is loaded when the class
 * is first initialized, so every native call depends on that load succeeding.
 */
package com.gartelor.irutilslibrary;

import com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType;
import com.gartelor.irutilslibrary.bean.LogLevel;
import com.gartelor.irutilslibrary.bean.ValriRelType;
import com.gartelor.irutilslibrary.bean.ValriRelTypeM2;
import com.gartelor.irutilslibrary.bean.ValriRelUsbDualType;

/**
 * <p>文件描述：IR处理数据 库 - 用于红外数据的处理和图像增强</p>
 */
public class LibIRProcess {

    static {
        // 加载 libadvirprocess.so
        System.loadLibrary("advirprocess");
    }

    /**
     * 返回特定的数据结果
     */
    public enum IrporcResult {
        //操作成功
        IRPROC_SUCCESS(0),
        //参数错误
        IRPROC_ERROR_PARAM(-1),
        //图像格式不支持
        IRPROC_FMT_NOT_SUPPORTED(-2),
        //内存申请失败
        IRPROC_MALLOC_FAILED(-3),
        //源数据错误
        IRPROC_ERROR_SOURCE(-4);

        /**
         * Numeric code carried by each constant: 0 for success, a distinct negative number for
         * each failure kind. The public methods return this int rather than the enum, so callers
         * compare results against getValue().
         */
        private final int value;

        IrporcResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * getIRProcessVersion() - 获取当前 LibIRProcess 的版本号
     *
     * @return String 版本号
     */
    public static String getIRProcessVersion() {
        // Calls straight into the native library with no caching on the Java side, so each call
        // goes through JNI again.
        return irproc_version();
    }

    /**
     * 算法库的 log 注册
     *
     * @param level 注册log等级
     */

    public static void irprocessLogRegister(LogLevel level) {
        // Only the int from level.getLevel() reaches native code; a null level throws
        // NullPointerException before the native call.
        irprocess_log_register(level.getLevel());
    }

    /**
     * 将单通道灰度图像转换为ARGB格式的伪彩色图像
     *
     * @param gray_map 待处理图像数据 - 输入
     * @param handle  IRProcess handle
     * @param pType 需要使用的伪彩色类型
     * @param valrirel 画上伪彩色的图像数据 - 输出
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */

    public static int convertGrayMapToARGBValrirel(byte[] gray_map, long handle, ValriRelType pType, byte[] valrirel) {
        // A null input or output array, or a handle of 0, short-circuits to IRPROC_ERROR_PARAM
        // (-1) and the native method is never reached. No array length is checked in Java. pType
        // is read only when all three checks pass, so a null pType with valid buffers throws
        // NullPointerException at pType.getValue().
        return (gray_map == null || valrirel == null || handle == 0) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :   // 参数合法性校验，优先快速失败
                gray_map_to_argb_valrirel(gray_map, handle, pType.getValue(), valrirel);
    }

    /**
     * Only the int value of the enum reaches the native call. This overload and the
     * ValriRelType one call the same native method and differ only in which value set they
     * pass.
     */
    public static int convertGrayMapToARGBValrirel(byte[] gray_map, long handle, ValriRelUsbDualType pType, byte[] valrirel) {
        // As in the ValriRelType overload, the ternary evaluates pType.getValue() only after the
        // three checks pass, so a null pType together with a null buffer still returns -1 instead
        // of throwing.
        return (gray_map == null || valrirel == null || handle == 0) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :   // 参数合法性校验，优先快速失败
                gray_map_to_argb_valrirel(gray_map, handle, pType.getValue(), valrirel);
    }

    /**
     * 将单通道灰度图像转换为ARGB格式的伪彩色图像
     *
     * @param gray_map    待处理图像数据 - 输入
     * @param handle      IRProcess handle
     * @param pType       需要使用的伪彩色类型
     * @param valrirel 画上伪彩色的图像数据 - 输出
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int convertGrayMapToARGBValrirelM2(byte[] gray_map, long handle, ValriRelTypeM2 pType, byte[] valrirel) {
        // The M2 palette type goes to its own native entry, separate from the ValriRelType one.
        return (gray_map == null || valrirel == null || handle == 0) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :   // 参数合法性校验，优先快速失败
                gray_map_to_argb_valrirel_m2(gray_map, handle, pType.getValue(), valrirel);
    }
    /**
     * 将YUV422格式图像转换为ARGB格式的伪彩色图像
     *
     * @param yuyv_map    待处理图像数据 - 输入(YUV422格式)
     * @param handle      IRProcess handle
     * @param pType       需要使用的伪彩色类型
     * @param valrirel 画上伪彩色的图像数据 - 输出
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int convertYuyvMapToARGBValrirelM2(byte[] yuyv_map, long handle, ValriRelTypeM2 pType, byte[] valrirel) {
        // Same null-and-zero-handle guard as the gray-map M2 method, but the input is a YUYV
        // buffer and the call goes to yuyv_map_to_argb_valrirel_m2, so the palette int comes from
        // the ValriRelTypeM2 set.
        return (yuyv_map == null || valrirel == null || handle == 0) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :
                yuyv_map_to_argb_valrirel_m2(yuyv_map, handle, pType.getValue(), valrirel);
    }

    /**
     * 将单通道灰度图像（Y14格式）转换为YUV422格式的伪彩色图像
     *
     * @param y14_map 待处理图像数据 - 输入
     * @param handle IRProcess handle
     * @param pType 需要使用的伪彩色类型
     * @param yuyv_map 画上伪彩色的图像数据 - 输出
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */

    public static int convertY14MapToYuyvValrirel(byte[] y14_map, long handle, ValriRelType pType, byte[] yuyv_map) {
        // The output here is a YUYV buffer rather than ARGB; the guard covers the two arrays and
        // the handle, and pType is left unchecked.
        return (y14_map == null || yuyv_map == null || handle == 0) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :   // 参数合法性校验，优先快速失败
                y14_map_to_yuyv_valrirel(y14_map, handle, pType.getValue(), yuyv_map);
    }

    /**
     * 将YUV422格式图像转换为ARGB格式的伪彩色图像
     *
     * @param yuyv_map 待处理图像数据 - 输入(YUV422格式)
     * @param handle IRProcess handle
     * @param pType 需要使用的伪彩色类型
     * @param valrirel 画上伪彩色的图像数据 - 输出
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */

    public static int convertYuyvMapToARGBValrirel(byte[] yuyv_map, long handle, ValriRelType pType, byte[] valrirel) {
        // Shares the native yuyv_map_to_argb_valrirel with the ValriRelUsbDualType overload below;
        // only the enum whose int is passed differs.
        return (yuyv_map == null || valrirel == null || handle == 0) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :   // 参数合法性校验，优先快速失败
                yuyv_map_to_argb_valrirel(yuyv_map, handle, pType.getValue(), valrirel);
    }

    /**
     * Overload for the ValriRelUsbDualType value set; its int goes to the same native routine as
     * the ValriRelType version, so one native method receives values from both enums.
     */
    public static int convertYuyvMapToARGBValrirel(byte[] yuyv_map, long handle, ValriRelUsbDualType pType, byte[] valrirel) {
        return (yuyv_map == null || valrirel == null || handle == 0) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :   // 参数合法性校验，优先快速失败
                yuyv_map_to_argb_valrirel(yuyv_map, handle, pType.getValue(), valrirel);
    }

    /**
     * 使用自定义调色板将YUV422格式图像转换为ARGB格式的伪彩色图像
     *
     * @param yuyv_map  待处理图像数据 - 输入(YUV422格式)
     * @param handle    IRProcess handle
     * @param pValrirel_RGB 自定义的伪彩色调色板
     * @param valrirel 画上自定义伪彩色的图像数据 - 输出
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */

    public static int convertYuyvMapToARGBCustomValrirel(byte[] yuyv_map, long handle, int[][] pValrirel_RGB, byte[] valrirel) {
        // Also rejects a null palette, because the int[][] is passed through unmodified. Only the
        // outer array reference is checked, so null or short inner rows are not caught in Java.
        return (yuyv_map == null || valrirel == null || handle == 0 || pValrirel_RGB == null) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :   // 参数合法性校验，优先快速失败
                yuyv_map_to_argb_custom_valrirel(yuyv_map, handle, pValrirel_RGB, valrirel);
    }

    /**
     * 画质处理模块 - 空域降噪
     *
     * @param y14_map     待处理图像数据 - 输入
     * @param img_res     Y14图像分辨率
     * @param y14_denosing 处理后的数据 - 输出
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int y14ImageSpatialNoiseReduction(byte[] y14_map, ImageRes_t img_res, byte[] y14_denosing) {
        // No handle is involved; instead the resolution must be at least 1×1. ImageRes_t uses char
        // fields, which are unsigned, so width < 1 can only mean width == 0. The array checks run
        // first, so a null img_res throws NullPointerException only when both arrays are non-null.
        return (y14_map == null || y14_denosing == null || img_res.width < 1 || img_res.height < 1) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :   // 参数合法性校验，优先快速失败
                y14_image_spatial_noise_reduction(y14_map, img_res, y14_denosing);
    }


    /**
     * 画质处理模块 - 算法增强
     *
     * @param y14_map     待处理图像数据 - 输入
     * @param img_res     Y14图像分辨率
     * @param imgE_param_t     画质处理参数
     * @param y14_enhance 处理后的数据 - 输出
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int enhanceY14Image(byte[] y14_map,
                                      ImageRes_t img_res, ImgEnhanceParam_t imgE_param_t,
                                      byte[] y14_enhance) {
        // Same resolution guard as the noise-reduction call. imgE_param_t is handed to native code
        // without any check, including when it or its nested agc_param and dde_param are null.
        return (y14_map == null || y14_enhance == null || img_res.width < 1 || img_res.height < 1) ?
                IrporcResult.IRPROC_ERROR_PARAM.getValue() :   // 参数合法性校验，优先快速失败
                y14_image_enhance(y14_map, img_res, imgE_param_t, y14_enhance);
    }

    /**
     * 图像画质处理模块 - 实现 左右翻转
     *
     * @param image       待处理图像数据 - 输入
     * @param res         图像的分辨率
     * @param type        图像格式
     * @param image_lr    处理后的图像 - 输出 (需要比image数组提前开辟空间)
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int leftAndRightMirror(byte[] image, ImageRes_t res, IRPROCSRCFMTType type, byte[] image_lr) {
        // 前置非法参数校验
        if (image == null || image_lr == null || res.width < 1 || res.height < 1) {
            return IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }
        // The guard above checks only for non-null arrays and a non-zero size. If image_lr is
        // shorter than width*height*bytes-per-pixel, the loop throws
        // ArrayIndexOutOfBoundsException partway through, leaving the bytes already written in
        // place.
        int i = 0, m = 0;
        // 缓存宽高
        final int imgWidth = res.width;
        final int imgHeight = res.height;
        int srcIdx;

        // IR画质处理：左右翻转
        if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14) { // Y14格式数据处理（每像素2字节）
            // Each row is reversed on its own: source column m lands at column width-1-m of the
            // same row, two bytes per pixel in their original order. With width 4, column 3 (row
            // bytes 6-7) goes to column 0 (bytes 0-1).
            for (i = 0; i < imgHeight; i++) {
                for (m = imgWidth - 1; m >= 0; m--) {
                    srcIdx = i * imgWidth + m;
                    int dstIdx = (i * imgWidth + (imgWidth - m - 1)) * 2;
                    image_lr[dstIdx] = image[srcIdx * 2];
                    image_lr[dstIdx + 1] = image[srcIdx * 2 + 1];
                }
            }
        } else if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888 ||
                type == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888) { // RGB888/BGR888格式（3通道，每通道1字节）
            // 缓存通道索引
            int idx0, idx1, idx2;
            // Same column reversal with three bytes per pixel. The channel bytes are copied in
            // their original order, so RGB888 and BGR888 can share this branch and keep their
            // channel order.
            for (i = 0; i < imgHeight; i++) {
                for (m = imgWidth - 1; m >= 0; m--) {
                    srcIdx = i * imgWidth + m;
                    idx0 = srcIdx * 3;
                    idx1 = srcIdx * 3 + 1;
                    idx2 = srcIdx * 3 + 2;

                    int dstIdx0 = (i * imgWidth + (imgWidth - m - 1)) * 3;
                    int dstIdx1 = (i * imgWidth + (imgWidth - m - 1)) * 3 + 1;
                    int dstIdx2 = (i * imgWidth + (imgWidth - m - 1)) * 3 + 2;
                    // 偏移拷贝，多个字节
                    image_lr[dstIdx0] = image[idx0];
                    image_lr[dstIdx1] = image[idx1];
                    image_lr[dstIdx2] = image[idx2];
                }
            }
        } else {
            // 其他格式不支持
            return IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
        }

        // Only Y14, RGB888 and BGR888 reach here. ARGB8888 and any other format return
        // IRPROC_FMT_NOT_SUPPORTED before a single output byte is written.
        return IrporcResult.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像画质处理模块 - 实现 上下翻转
     *
     * @param image       待处理图像数据 - 输入
     * @param res         图像的分辨率
     * @param type        图像格式
     * @param image_ud    处理后的图像 - 输出 (需要比image数组提前开辟空间)
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int upAndDownFlip(byte[] image, ImageRes_t res, IRPROCSRCFMTType type, byte[] image_ud) {
        // 参数合法性校验
        if (image == null || image_ud == null || res.width < 1 || res.height < 1) {
            return IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }
        final int width = res.width;
        final int height = res.height;
        int row = 0;

        // IR画质处理：上下翻转
        if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14) {
            final int perRowBytes = width * 2;
            // Output row r is a whole-row System.arraycopy of source row height-1-r, each row
            // width*2 bytes. With height 3, row 0 receives row 2, row 1 keeps row 1 and row 2
            // receives row 0.
            for (row = 0; row < height; row++) {
                int srcRow = height - row - 1;
                // System.arraycopy throws IndexOutOfBoundsException if either array is too short
                // for this row; rows copied before that remain written.
                System.arraycopy(image, srcRow * width * 2, image_ud, row * width * 2, perRowBytes);
            }
        } else if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888 || type == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888) {
            // Rows are width*3 bytes here. They move as whole blocks, so the channel order inside
            // each pixel is untouched for both RGB888 and BGR888.
            final int perRowBytes = width * 3;
            for (row = 0; row < height; row++) {
                int srcRow = height - row - 1;
                System.arraycopy(image, srcRow * width * 3, image_ud, row * width * 3, perRowBytes);
            }
        } else {
            // 其他格式不支持
            return IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
        }

        // ARGB8888 is not handled by this method, unlike rotate180 and the two 90-degree
        // rotations, which accept it.
        return IrporcResult.IRPROC_SUCCESS.getValue();
    }

    /**
     * Y14数据上下翻转
     *
     * @param image  待处理图像数据 - 输入
     * @param width  图像宽度
     * @param height 图像高度
     * @return 翻转后的图像数据
     */
    public static byte[] flipY14Vertical(byte[] image, int width, int height) {
        // Unlike upAndDownFlip, this requires the buffer to be exactly width*height*2 bytes, and
        // it throws rather than returning a code. A 2×2 frame must therefore be 8 bytes.
        if (image.length != width * height * 2) {
            throw new IllegalArgumentException("Invalid Y14 buffer size");
        }
        int rowBytes = width * 2;
        // Writes into a fresh array, so the input is never modified. A 0-height frame with an
        // empty buffer passes the check and returns an empty array.
        byte[] flipped = new byte[image.length];
        for (int row = 0; row < height; row++) {
            // Row r is copied to row height-1-r. Each destination row is written exactly once, so
            // the result is fully covered.
            System.arraycopy(image, row * rowBytes, flipped, (height - 1 - row) * rowBytes, rowBytes);
        }
        return flipped;
    }

    /**
     * YUV422数据上下翻转
     *
     * @param image  待处理图像数据 - 输入
     * @param width  图像宽度
     * @param height 图像高度
     * @return 翻转后的图像数据
     */
    public static byte[] flipYUV422Vertical(byte[] image, int width, int height) {
        // YUYV stores two pixels in four bytes, so a row is also width*2 bytes and the flip is
        // byte-for-byte the same as the Y14 one. Whole rows move, so U and V stay paired with
        // their Y samples.
        int rowBytes = width * 2;
        if (image.length != rowBytes * height) {
            throw new IllegalArgumentException("Input YUV422 buffer size mismatch");
        }
        byte[] flipped = new byte[image.length];
        for (int row = 0; row < height; row++) {
            System.arraycopy(image, row * rowBytes, flipped, (height - 1 - row) * rowBytes, rowBytes);
        }
        return flipped;
    }

    /**
     * Y14/Y16数据左右镜像
     *
     * @param image  待处理图像数据 - 输入
     * @param width  图像宽度
     * @param height 图像高度
     * @return 镜像后的图像数据
     */
    public static byte[] mirrorY14OrY16(byte[] image, int width, int height) {
        // Requires exactly width*height*2 bytes, the same rule as flipY14Vertical. Samples are
        // moved as 2-byte pairs without being read, so the method works the same for 14-bit and
        // 16-bit data.
        if (image.length != width * height * 2) {
            throw new IllegalArgumentException("Invalid input data size");
        }
        byte[] mirrored = new byte[image.length];
        int rowBytes = width * 2;
        for (int row = 0; row < height; row++) {
            int rowStart = row * rowBytes;
            for (int col = 0; col < width; col++) {
                // Within a row, pixel col moves to width-1-col with its two bytes kept in order.
                // For width 3, row bytes 0-1 go to bytes 4-5, and the middle pixel stays at bytes
                // 2-3.
                int srcIdx = col * 2 + rowStart;
                int dstIdx = (width - 1 - col) * 2 + rowStart;
                mirrored[dstIdx] = image[srcIdx];
                mirrored[dstIdx + 1] = image[srcIdx + 1];
            }
        }
        return mirrored;
    }

    /**
     * YUV422(YUYV)数据左右镜像
     *
     * @param image  待处理图像数据 - 输入
     * @param width  图像宽度（必须为偶数）
     * @param height 图像高度
     * @return 镜像后的图像数据
     */
    public static byte[] mirrorYUV422(byte[] image, int width, int height) {
        // Odd widths are rejected because pixels are handled as two-pixel Y0-U-Y1-V groups.
        // image.length is not checked: a buffer shorter than width*height*2 throws
        // ArrayIndexOutOfBoundsException, and bytes of a longer one past that point stay zero in
        // the output.
        if (width % 2 != 0) {
            throw new IllegalArgumentException("Width must be even for YUYV format");
        }
        int rowBytes = width * 2;
        byte[] mirrored = new byte[image.length];
        for (int row = 0; row < height; row++) {
            int rowStart = row * rowBytes;
            // Steps two pixels at a time, writing each 4-byte group to the mirrored group offset
            // (width-col-2)*2 in the row. With width 4, the group at row bytes 0-3 lands at bytes
            // 4-7, and the group at 4-7 lands at 0-3.
            for (int col = 0; col < width; col += 2) {
                int srcIdx = col * 2 + rowStart;
                byte y0 = image[srcIdx];
                byte u = image[srcIdx + 1];
                byte y1 = image[srcIdx + 2];
                byte v = image[srcIdx + 3];
                int dstIdx = (width - col - 2) * 2 + rowStart;
                // 两个像素共用U/V，交换Y0和Y1
                mirrored[dstIdx] = y1;
                mirrored[dstIdx + 1] = u;
                mirrored[dstIdx + 2] = y0;
                mirrored[dstIdx + 3] = v;
            }
        }
        return mirrored;
    }

    /**
     * 图像画质处理模块 - 实现 图像 180度翻转
     *
     * @param image      待处理图像数据 - 输入
     * @param res        图像的分辨率
     * @param type       图像格式
     * @param image_180  处理后的图像 - 输出 (需要比image数组提前开辟空间)
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int rotate180(byte[] image, ImageRes_t res, IRPROCSRCFMTType type, byte[] image_180) {
        // 前置参数校验
        if (image == null || image_180 == null || res.width < 1 || res.height < 1) {
            return IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }
        // As in the flips, only null arrays and a zero size are rejected. image_180 must hold at
        // least width*height*bytes-per-pixel bytes (2, 3 or 4 by format), or the loop throws
        // partway.
        int i = 0;
        int j;
        // 缓存循环边界
        final int totalPixels = res.width * res.height;

        // IR画质处理：180度旋转
        if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14) {
            // i walks source pixels from last to first while j walks the output from first, so
            // output pixel j is source pixel totalPixels-1-j. Reversing the linear order reverses
            // each row and the row order together, which is a 180-degree turn. For a 2×2 frame,
            // pixel 3 becomes pixel 0.
            for (i = totalPixels - 1, j = 0; i >= 0; i--, j++) {
                int srcByteIdx0 = i * 2;
                int srcByteIdx1 = i * 2 + 1;
                int dstByteIdx0 = j * 2;
                int dstByteIdx1 = j * 2 + 1;

                image_180[dstByteIdx0] = image[srcByteIdx0];
                image_180[dstByteIdx1] = image[srcByteIdx1];
            }
        } else if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888 || type == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888) {
            // Three bytes per pixel with the channel order kept, so RGB888 and BGR888 share this
            // branch.
            for (i = totalPixels - 1, j = 0; i >= 0; i--, j++) {
                // 缓存通道字节索引
                int srcBase = i * 3;
                int dstBase = j * 3;
                image_180[dstBase] = image[srcBase];
                image_180[dstBase + 1] = image[srcBase + 1];
                image_180[dstBase + 2] = image[srcBase + 2];
            }
        } else if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888){
            // Four bytes per pixel; this format is accepted here but rejected by
            // leftAndRightMirror and upAndDownFlip.
            for (i = totalPixels - 1, j = 0; i >= 0; i--, j++) {
                // 缓存通道字节索引
                int srcBase = i * 4;
                int dstBase = j * 4;
                image_180[dstBase] = image[srcBase];
                image_180[dstBase + 1] = image[srcBase + 1];
                image_180[dstBase + 2] = image[srcBase + 2];
                image_180[dstBase + 3] = image[srcBase + 3];
            }
        } else {
            // 其他格式不支持
            return IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
        }

        return IrporcResult.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像画质处理模块 - 实现 图像 右转90度
     *
     * @param image      待处理图像数据 - 输入
     * @param res        图像的分辨率
     * @param type       图像格式
     * @param image_90   处理后的图像 - 输出 (需要比image数组提前开辟空间)
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int rotateRight90(byte[] image, ImageRes_t res, IRPROCSRCFMTType type, byte[] image_90) {
        // 前置参数校验
        if (image == null || image_90 == null || res.width < 1 || res.height < 1) {
            return IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }
        // Output must hold width*height*bytes-per-pixel bytes; the rotated image is height pixels
        // wide and width rows tall.
        int i = 0, m = 0;
        final int imgWidth = res.width;
        final int imgHeight = res.height;

        if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14) {
            // 预先声明索引变量
            int dstIdx0, dstIdx1;
            int srcIdx, srcByteIdx0, srcByteIdx1;
            // Output row i is source column i, read from the bottom row upward, so output pixel
            // i*height+(height-1-m) takes source pixel m*width+i. For a 3-wide, 2-tall image, the
            // bottom-left source pixel (row 1, column 0) becomes output pixel 0, a clockwise turn.
            for (i = 0; i < imgWidth; i++) {
                for (m = imgHeight - 1; m >= 0; m--) {
                    srcIdx = m * imgWidth + i;
                    // 计算字节索引
                    srcByteIdx0 = srcIdx * 2;
                    srcByteIdx1 = srcIdx * 2 + 1;
                    // 错位拷贝，拷贝数两个字节
                    dstIdx0 = i * (imgHeight * 2) + (imgHeight - m - 1) * 2;
                    dstIdx1 = i * (imgHeight * 2) + (imgHeight - m - 1) * 2 + 1;

                    image_90[dstIdx0] = image[srcByteIdx0];
                    image_90[dstIdx1] = image[srcByteIdx1];
                }
            }
        } else if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888 || type == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888) {
            int dstBase;
            for (i = 0; i < imgWidth; i++) {
                for (m = imgHeight - 1; m >= 0; m--) {
                    int srcIdx = m * imgWidth + i;
                    // 3通道旋转后
                    dstBase = (i * imgHeight + imgHeight - m - 1) * 3;
                    int srcBase = srcIdx * 3;

                    image_90[dstBase] = image[srcBase];
                    image_90[dstBase + 1] = image[srcBase + 1];
                    image_90[dstBase + 2] = image[srcBase + 2];
                }
            }
        } else if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888) {
            int dstIdx0, dstIdx1, dstIdx2, dstIdx3;
            int srcIdx, srcByteIdx0, srcByteIdx1, srcByteIdx2, srcByteIdx3;
            // Same clockwise mapping with four bytes per pixel; the destination row stride is
            // imgHeight*4 bytes.
            for (i = 0; i < imgWidth; i++) {
                for (m = imgHeight - 1; m >= 0; m--) {
                    srcIdx = m * imgWidth + i;
                    // 计算字节索引
                    srcByteIdx0 = srcIdx * 4;
                    srcByteIdx1 = srcIdx * 4 + 1;
                    srcByteIdx2 = srcIdx * 4 + 2;
                    srcByteIdx3 = srcIdx * 4 + 3;
                    // 错位拷贝，拷贝数四个字节
                    dstIdx0 = i * (imgHeight * 4) + (imgHeight - m - 1) * 4;
                    dstIdx1 = i * (imgHeight * 4) + (imgHeight - m - 1) * 4 + 1;
                    dstIdx2 = i * (imgHeight * 4) + (imgHeight - m - 1) * 4 + 2;
                    dstIdx3 = i * (imgHeight * 4) + (imgHeight - m - 1) * 4 + 3;

                    image_90[dstIdx0] = image[srcByteIdx0];
                    image_90[dstIdx1] = image[srcByteIdx1];
                    image_90[dstIdx2] = image[srcByteIdx2];
                    image_90[dstIdx3] = image[srcByteIdx3];
                }
            }
        } else {
            // 其他格式不支持
            return IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
        }

        return IrporcResult.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像画质处理模块 - 实现 图像 左转90度
     *
     * @param image      待处理图像数据 - 输入
     * @param res        图像的分辨率
     * @param type       图像格式
     * @param image_neg90   处理后的图像 - 输出 (需要比image数组提前开辟空间)
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int rotateLeft90(byte[] image, ImageRes_t res, IRPROCSRCFMTType type, byte[] image_neg90) {
        // 参数校验
        if (image == null || image_neg90 == null || res.width < 1 || res.height < 1) {
            return IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }
        int i = 0, m = 0;
        final int imgWidth = res.width;
        final int imgHeight = res.height;

        if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14) {
            int srcIdx, dstBase;
            // i walks source columns right to left while m counts output rows from 0, so output
            // row m is source column width-1-m read top to bottom, at pixel m*height+h. For a
            // 3-wide, 2-tall image, the top-right pixel (row 0, column 2) becomes output pixel 0,
            // an anticlockwise turn.
            for (i = imgWidth - 1, m = 0; i >= 0; i--, m++) {
                for (int h = 0; h < imgHeight; h++) {
                    srcIdx = h * imgWidth + i;
                    // 目标数组是 14位数据直接两个字节转换
                    dstBase = (m * imgHeight + h) * 2;
                    int srcBase = srcIdx * 2;

                    image_neg90[dstBase] = image[srcBase];
                    image_neg90[dstBase + 1] = image[srcBase + 1];
                }
            }
        } else if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888 || type == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888) {
            int srcIdx, dstBase;
            for (i = imgWidth - 1, m = 0; i >= 0; i--, m++) {
                for (int h = 0; h < imgHeight; h++) {
                    srcIdx = h * imgWidth + i;
                    // Same anticlockwise mapping with three bytes per pixel, channel order kept.
                    dstBase = (m * imgHeight + h) * 3;
                    // 三通道数据 源数据合并
                    int srcBase = srcIdx * 3;

                    image_neg90[dstBase] = image[srcBase];
                    image_neg90[dstBase + 1] = image[srcBase + 1];
                    image_neg90[dstBase + 2] = image[srcBase + 2];
                }
            }
        } else if (type == IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888) {
            int srcIdx, dstBase;
            for (i = imgWidth - 1, m = 0; i >= 0; i--, m++) {
                for (int h = 0; h < imgHeight; h++) {
                    srcIdx = h * imgWidth + i;
                    // Same anticlockwise mapping with four bytes per pixel.
                    dstBase = (m * imgHeight + h) * 4;
                    // 四通道数据 源数据合并
                    int srcBase = srcIdx * 4;

                    image_neg90[dstBase] = image[srcBase];
                    image_neg90[dstBase + 1] = image[srcBase + 1];
                    image_neg90[dstBase + 2] = image[srcBase + 2];
                    image_neg90[dstBase + 3] = image[srcBase + 3];
                }
            }
        } else {
            // 其他格式不支持
            return IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
        }

        return IrporcResult.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像画质处理模块 - 实现 图像 0度转换成 图像 0度
     *
     * @param image      待处理图像数据 - 输入
     * @param res        图像的分辨率
     * @param image_0 处理后的图像 - 输出 (需要比image数组提前开辟空间)
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int rotate0ForZetaZoom(byte[] image, ImageRes_t res, short[] image_0) {
        // 缓存循环边界和索引变量
        int i = 0, m = 0;
        // Nothing is validated and success is the only value returned: null arguments throw
        // NullPointerException and short arrays throw ArrayIndexOutOfBoundsException. image needs
        // width*height*2 bytes and image_0 needs width*height shorts.
        final int totalPixels = res.width * res.height;

        // 核心逻辑：i/m逐次自增，循环条件仅判断边界
        for (i = 0, m = 0; i < totalPixels; i++, m++) {
            int byteIdx0 = i * 2;
            int byteIdx1 = i * 2 + 1;
            // Byte pairs are little-endian, with the first byte as the low byte. The 0xFF mask
            // stops a low byte of 0x80 or above from sign-extending and setting the whole high
            // byte; bytes 0x34, 0x12 give 0x1234.
            int lowByte = image[byteIdx0] & 0xFF;
            // The high byte is shifted without a mask. Its sign-extended bits fall above bit 15
            // and the (short) cast drops them, so bytes 0x00, 0x80 give the short -32768 (bit
            // pattern 0x8000).
            image_0[m] = (short) ((image[byteIdx1] << 8) | lowByte);
        }

        return IrporcResult.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像画质处理模块 - 实现 图像 0度转换成 图像 右转90度
     *
     * @param image      待处理图像数据 - 输入
     * @param res        图像的分辨率
     * @param image_90 处理后的图像 - 输出 (需要比image数组提前开辟空间)
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int rotateRight90ForZetaZoom(byte[] image, ImageRes_t res, short[] image_90) {
        // 预先声明循环变量
        int i = 0, m = 0;
        // Like rotate0ForZetaZoom, this validates nothing and returns only success. Input is
        // always read as 2-byte pixels, since there is no format parameter, and image_90 needs
        // width*height shorts.
        int idxImg90, idxImg0;

        // 核心逻辑：i/m逐次自增，循环边界为i<res.width
        for (i = 0, m = 0; i < res.width; i++, m++) {
            for (int h = res.height - 1; h >= 0; h--) {
                // 计算输出与输入索引
                idxImg90 = m * res.height + (res.height - 1 - h);
                idxImg0 = 2 * (h * res.width + i);

                int lowByte = image[idxImg0] & 0xFF;
                image_90[idxImg90] = (short) ((image[idxImg0 + 1] << 8) | lowByte);
            }
        }

        return IrporcResult.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像画质处理模块 - 实现 图像 0度转换成 图像 左转90度
     *
     * @param image      待处理图像数据 - 输入
     * @param res        图像的分辨率
     * @param image_neg90 处理后的图像 - 输出 (需要比image数组提前开辟空间)
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int rotateLeft90ForZetaZoom(byte[] image, ImageRes_t res, short[] image_neg90) {
        // 预先声明循环变量
        int i = 0, m = 0;
        int idxImg90, idxImg0;

        int jh;
        // Anticlockwise mapping of rotateLeft90: output row m takes source column width-1-m from
        // top to bottom. Output indices count shorts; source indices count bytes.
        for (i = res.width - 1, m = 0; i >= 0; i--, m++) {
            for (jh = 0; jh < res.height; jh++) {
                // 计算输出与输入索引
                idxImg90 = m * res.height + jh;
                idxImg0 = 2 * (jh * res.width + i);

                // 低字节按无符号处理
                int lowByte = image[idxImg0] & 0xFF;
                image_neg90[idxImg90] = (short) ((image[idxImg0 + 1] << 8) | lowByte);
            }
        }

        return IrporcResult.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像画质处理模块 - 实现 图像 0度转换成 图像 180度
     *
     * @param image      待处理图像数据 - 输入
     * @param res        图像的分辨率
     * @param image_180 处理后的图像 - 输出 (需要比image数组提前开辟空间)
     * @return int 操作结果 具体查看IrporcResult，成功结果为IRPROC_SUCCESS
     */
    public static int rotate180ForZetaZoom(byte[] image, ImageRes_t res, short[] image_180) {
        // 缓存循环边界和索引变量
        int i = res.width * res.height - 1, j = 0;
        int byteIdx0, byteIdx1, outputIdx;

        // 核心逻辑：i递减、j递增，循环条件仅判断i>=0
        for (; i >= 0; i--, j++) {
            // 计算字节索引
            byteIdx0 = 2 * i;
            byteIdx1 = byteIdx0 + 1;
            // j always equals totalPixels-1-i, so pixel order is reversed as in rotate180. For a
            // 2×2 frame, source pixel 0 ends at output index 3.
            outputIdx = j;

            int lowByte = image[byteIdx0] & 0xFF;
            image_180[outputIdx] = (short) ((image[byteIdx1] << 8) | lowByte);
        }

        return IrporcResult.IRPROC_SUCCESS.getValue();
    }

    //_______________________ private native ________________________//

    private static native void irprocess_log_register(int level);

    /**
     * The native methods below are resolved against the library loaded in the static initializer;
     * they receive the arrays exactly as the public wrappers pass them.
     */
    private static native String irproc_version();

    // 将单通道灰度图像转换为ARGB格式的伪彩色图像
    private static native int gray_map_to_argb_valrirel(byte[] gray_map,
                                                           long ir_processing_handle,
                                                           int pType,
                                                           byte[] valrirel);
    /**
     * Separate native routine for the ValriRelTypeM2 value set, called only by
     * convertGrayMapToARGBValrirelM2.
     */
    private static native int gray_map_to_argb_valrirel_m2(byte[] gray_map,
                                                           long ir_processing_handle,
                                                           int pType,
                                                           byte[] valrirel);

    /**
     * Called only by convertYuyvMapToARGBValrirelM2.
     */
    private static native int yuyv_map_to_argb_valrirel_m2(byte[] yuyv_map,
                                                           long ir_processing_handle,
                                                           int pType,
                                                           byte[] valrirel);
    // 将单通道灰度图像转换为YUV格式的伪彩色图像
    private static native int y14_map_to_yuyv_valrirel(byte[] y14_map,
                                                          long ir_processing_handle,
                                                          int pType,
                                                          byte[] yuyv_valrirel);

    // 将YUV422格式图像转换为ARGB格式的伪彩色图像
    private static native int yuyv_map_to_argb_valrirel(byte[] yuyv_map,
                                                           long ir_processing_handle,
                                                           int pType,
                                                           byte[] valrirel);

    /**
     * Receives the caller's palette as a Java int[][], exactly as given to
     * convertYuyvMapToARGBCustomValrirel, its only caller.
     */
    private static native int yuyv_map_to_argb_custom_valrirel(byte[] yuyv_map,
                                                                  long ir_processing_handle,
                                                                  int[][] pValrirel_RGB,
                                                                  byte[] valrirel);

    /**
     * The resolution reaches native code as the ImageRes_t object itself, not as separate width
     * and height ints.
     */
    private static native int y14_image_spatial_noise_reduction(byte[] y14_map,
                                                                ImageRes_t img_res, byte[] y14_denosing);


    // (IR的y14原始图像)画质处理模块 - 算法增强
    private static native int y14_image_enhance(byte[] y14_map,
                                                ImageRes_t img_res,
                                                ImgEnhanceParam_t imgE_param_t, byte[] y14_enhance);


    // (IR的y14原始图像/彩色图像)画质处理模块 - 翻转处理
    private static native int flip(byte[] image, ImageRes_t res, int type, byte[] image_flip);

    // (IR的y14原始图像/彩色图像)画质处理模块 - 镜像处理
    private static native int mirror(byte[] image, ImageRes_t res, int type, byte[] image_mirror);

    // (IR的y14原始图像/彩色图像)画质处理模块 - 图像180度处理
    private static native int rotate_180(byte[] image, ImageRes_t res, int type, byte[] image_180);

    // (IR的y14原始图像/彩色图像)画质处理模块 - 图像左转90度处理
    private static native int rotate_left_90(byte[] image, ImageRes_t res, int type, byte[] image_neg90);

    // (IR的y14原始图像/彩色图像)画质处理模块 - 图像右转90度处理
    private static native int rotate_right_90(byte[] image, ImageRes_t res, int type, byte[] image_90);


    //_______________________ public ________________________//

    /**
     * 图像的分辨率
     * <p>
     * ------------************************************
     * -                             *
     * -                             *   height
     * -                             *
     * -                             *
     * ------------************************************
     * width
     */
    public static class ImageRes_t {
        /**
         * char is an unsigned 16-bit type, so width and height range from 0 to 65535 and can never
         * be negative; the wrappers' width < 1 checks therefore only reject 0. Assigning an int
         * needs a cast, which keeps only the low 16 bits.
         */
        public char width;
        public char height;
    }

    /**
     * DDE参数
     */
    public static class DdeParam_t {
        /**
         * No method of this class reads these fields; they travel to y14_image_enhance inside
         * ImgEnhanceParam_t.dde_param.
         */
        public float maxCoef;
        public float minCoef;
        public int startMaxThd;
        public int startMinThd;
        public int endMaxThd;
        public int endMinThd;

        /**
         * Leaves every field at 0 or 0.0f; nothing in this class supplies other defaults.
         */
        public DdeParam_t() {}
    }

    /**
     * 算法增强参数
     */
    public static class ImgEnhanceParam_t {
        /**
         * Both references are null after the no-arg constructor, and enhanceY14Image does not
         * check them before the native call.
         */
        public AgcParam_t agc_param;
        public DdeParam_t dde_param;

        public ImgEnhanceParam_t() {}
    }

    /**
     * AGC参数
     */
    public static class AgcParam_t {
        public float lowDiscardRatio;
        public float highDiscardRatio;
        public long rangeGain;
        /**
         * Null until the caller assigns it; no code in this class creates one.
         */
        public AgcStretchParam_t stretch_param;
        public float offsetRatio;
        public float alphaRatio;
        public float maxStepThdRatio;
        public float minStepThdRatio;

        public AgcParam_t() {}
    }

    /**
     * hist ajust 线性拉伸上下限
     */
    public static class AgcStretchParam_t {
        /**
         * enable is a byte rather than a boolean, and the two limits are unsigned 16-bit chars
         * ranging from 0 to 65535.
         */
        public byte enable;
        public char upper_limit;
        public char lower_limit;

        public AgcStretchParam_t() {}
    }
}
