/*
 * Static guards that reject out-of-range arguments by throwing IllegalArgumentException, plus
 * helpers that turn arrays and lists into short multi-line text for logging. Each check treats a
 * null list, array or string as valid and returns without throwing, so callers must handle null
 * themselves. Where an array check has a maximum size, it tests the length first and then passes
 * each element to a single-value check. The first bad element stops the scan. The info builders
 * print the length and at most the first ten elements, one per line, while the TempMeasure
 * variants print every element through its toString.
 */
package com.dalvitro.ijpeglibrary.util;

import java.util.ArrayList;

public class DataHelper {

    /**
     * Only the size is checked, not the elements. A list with exactly maxSize entries passes, and
     * one with maxSize + 1 throws.
     */
    public static void checkTempMeasureList(int maxSize, ArrayList<TempMeasure> list) {
        if (list == null) {
            return;
        }

        if (list.size() > maxSize) {
            throw new IllegalArgumentException("max length is " + maxSize);
        }

    }

    public static void checkTempMeasureList0210(int maxSize, ArrayList<TempMeasure0210> list) {
        if (list == null) {
            return;
        }

        if (list.size() > maxSize) {
            throw new IllegalArgumentException("max length is " + maxSize);
        }

    }



    /**
     * Compares String.length(), which counts UTF-16 code units rather than bytes. A limit of 4
     * accepts "abcd" but rejects "abcde".
     */
    public static void checkStringValue(int maxLength, String value) {
        if (value == null) {
            return;
        }

        if (value.length() > maxLength) {
            throw new IllegalArgumentException("max length is " + maxLength);
        }

    }



    /**
     * Takes a short so that the whole unsigned byte range 0..255 fits. Both ends are inclusive, so
     * 255 passes while 256 or -1 throws, and the message includes the value it rejected.
     */
    public static void checkU8Value(short value) {
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("param min is 0 and max is 255, your param value is " + value);
        }

    }

    /**
     * The length is tested before any element. For example, maxSize 3 with {1, 300} passes the
     * length test and then throws on 300 from checkU8Value.
     */
    public static void checkU8Array(int maxSize, short[] arrays) {
        if(arrays == null) {
            return;
        }

        if (arrays.length > maxSize) {
            throw new IllegalArgumentException("max length is " + maxSize);
        }

        for (short s : arrays) {
            checkU8Value(s);
        }

    }

    public static void checkU8Array(int maxSize, byte[] arrays) {
        if(arrays == null) {
            return;
        }

        if (arrays.length > maxSize) {
            throw new IllegalArgumentException("max length is " + maxSize);
        }

        for (short s : arrays) {
            checkU8Value(s);
        }

    }

    /**
     * Bounds are inclusive, so 0 and 65535 pass and 65536 throws.
     */
    public static void checkU16Value(int value) {
        if (value < 0 || value > 65535) {
            throw new IllegalArgumentException("param min is 0 and max is 65535, your param value is " + value);
        }

    }



    public static void checkS32Value(int value) {//暂时不做有符号的校验

    }

    /**
     * Only the lower bound is enforced, because a long cannot exceed Long.MAX_VALUE. Any negative
     * value throws.
     */
    public static void checkU64Value(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("param min is 0, your param value is " + value);
        }
    }

    /**
     * An inclusive range with bounds chosen by the caller, and no 0..65535 limit is added here.
     * With min 10 and max 20, both 10 and 20 pass and 21 throws.
     */
    public static void checkU16ValueWithMinAndMaxValue(int value, int min, int max) {
        if (value < min || value > max) {
            throw new IllegalArgumentException("param min is " + min + " and max is " + max + ", your param value is " + value);
        }

    }

    public static void checkU16Array(int maxSize, int[] arrays) {
        if(arrays == null) {
            return;
        }

        if (arrays.length > maxSize) {
            throw new IllegalArgumentException("max length is " + maxSize);
        }

        for (int s : arrays) {
            checkU16Value(s);
        }

    }

    public static void checkU16WithMinAndMaxValueArray(int maxSize, byte[] value, int min, int max) {
        if(value == null) {
            return;
        }

        if (value.length > maxSize) {
            throw new IllegalArgumentException("max length is " + maxSize);
        }

        for(int i : value) {
            checkU16ValueWithMinAndMaxValue(i, min, max);
        }

    }

    /**
     * This overload has no length limit and checks only the range of each element. Each short is
     * widened to int before the comparison.
     */
    public static void checkU16WithMinAndMaxValueArray(short[] value, int min, int max) {
        if(value == null) {
            return;
        }

        for(int i : value) {
            checkU16ValueWithMinAndMaxValue(i, min, max);
        }

    }

    /**
     * The length is checked against maxSize first, then each int must lie in [min, max].
     */
    public static void checkU16WithMinAndMaxValueArray(int maxSize, int[] value, int min, int max) {
        if(value == null) {
            return;
        }

        if (value.length > maxSize) {
            throw new IllegalArgumentException("max length is " + maxSize);
        }

        for(int i : value) {
            checkU16ValueWithMinAndMaxValue(i, min, max);
        }

    }

    /**
     * Each byte is printed as two uppercase hex digits. Formatter treats a negative byte as
     * unsigned, so -1 prints as FF. A null array reports length 0 instead of throwing.
     */
    public static String getArrayInfo(byte[] array) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("length = ").append(array == null?  "0" : array.length).append(" , the top 10 elements is ").append("\n");
        if (array != null && array.length > 0) {
            for (int i=0; i<Math.min(array.length, 10); i++) {
                stringBuilder.append(i).append(" = ").append(String.format("%02X", array[i])).append("\n");
            }
        }

        return stringBuilder.toString();
    }


    public static String getArrayInfo(int[] array) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("length = ").append(array == null?  "0" : array.length).append(" , the top 10 elements is").append("\n");
        if (array != null && array.length > 0) {
            for (int i=0; i<Math.min(array.length, 10); i++) {
                stringBuilder.append(i).append(" = ").append(array[i]).append("\n");
            }
        }

        return stringBuilder.toString();
    }

    public static String getArrayInfo(short[] array) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("length = ").append(array == null?  "0" : array.length).append(" , the top 10 elements is ").append("\n");
        if (array != null && array.length > 0) {
            for (int i=0; i<Math.min(array.length, 10); i++) {
                stringBuilder.append(i).append(" = ").append(array[i]).append("\n");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Unlike the byte overload of getArrayInfo, this prints the signed decimal value, so the byte
     * 0xFF appears as -1.
     */
    public static String getByteArrayInfo(byte[] array) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("length = ").append(array == null?  "0" : array.length).append(" , the top 10 elements is").append("\n");
        if (array != null && array.length > 0) {
            for (int i=0; i<Math.min(array.length, 10); i++) {
                stringBuilder.append(i).append(" = ").append(array[i]).append("\n");
            }
        }

        return stringBuilder.toString();
    }

    public static String getIntArrayInfo(int[] array) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("length = ").append(array == null?  "0" : array.length).append(" , the top 10 elements is").append("\n");
        if (array != null && array.length > 0) {
            for (int i=0; i<Math.min(array.length, 10); i++) {
                stringBuilder.append(i).append(" = ").append(array[i]).append("\n");
            }
        }

        return stringBuilder.toString();
    }

    public static String getFloatArrayInfo(float[] array) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("length = ").append(array == null?  "0" : array.length).append(" ,最多打印前10个数据").append("\n");
        if (array != null && array.length > 0) {
            for (int i=0; i<Math.min(array.length, 10); i++) {
                stringBuilder.append(i).append(" = ").append(array[i]).append("\n");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Not capped at ten entries. Every element is written through its toString on its own line, so
     * a long list gives long output.
     */
    public static String getTempMeasureArrayInfo(ArrayList<TempMeasure> array) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("length = ").append(array == null ? "0" : array.size()).append("\n");
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                stringBuilder.append("//=== TempMeasure ").append(i).append(" info:").append(array.get(i).toString()).append("\n");
            }
        }

        return stringBuilder.toString();
    }

    public static String getTempMeasureArrayInfo0210(ArrayList<TempMeasure0210> array) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("length = ").append(array == null ? "0" : array.size()).append("\n");
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                stringBuilder.append("//=== TempMeasure ").append(i).append(" info:").append(array.get(i).toString()).append("\n");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Checks only the length. The float values themselves are not range-checked.
     */
    public static void checkFloatArray(int lenArray, float[] floats) {
        if (floats == null)   return;
        if (floats.length > lenArray) {
            throw new IllegalArgumentException("max length is " + lenArray);
        }
    }
}
