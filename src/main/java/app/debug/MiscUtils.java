/*
 * Small static helpers for warning logs, ROM name checks, reading lists from the end, building
 * strings, filling a map and applying the app typeface; none keeps state. Helpers that return a
 * String give the builder's whole content, while those returning a StringBuilder leave it open for
 * more appends.
 */
package app.debug;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.RomUtils;
import com.common.baselibrary.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MiscUtils {
    public static void logWarning(String prefix, String value, String tag) {
        // The message is prefix followed by value; a null value shows as the text null.
        Log.w(tag, prefix + value);
    }

    public static void appendIntAndStrings(StringBuilder sb, int value, String first, String second, String third) {
        sb.append(value);
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static void appendStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static boolean isRomName(String name) {
        // Exact, case-sensitive match against the current ROM name; a null name throws
        // NullPointerException.
        return name.equals(RomUtils.getRomInfo().getName());
    }

    // Returns the element at the given distance from the end of the list
    public static Object itemFromEnd(int offset, ArrayList list) {
        // Offset 1 gives the last item: for size 3 it reads index 2; offset 0 or above size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static Object itemFromEndOfList(int offset, List list) {
        return list.get(list.size() - offset);
    }

    public static String joinIntPair(int first, int second, String prefix, String separator) {
        // joinIntPair(3, 4, "x=", ",") gives x=3,4; a null prefix throws, since the
        // StringBuilder(String) constructor rejects null.
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    public static String joinInt(int x, String y) {
        // The text comes before the number: joinInt(5, "n=") gives n=5.
        return new StringBuilder(y).append(x).toString();
    }

    public static String joinIntPairWithSuffix(int value, String prefix, int index, String separator, String suffix) {
        // Order is prefix, value, separator, index, suffix, so (2, "[", 7, ",", "]") gives [2,7].
        return new StringBuilder(prefix)
                .append(value)
                .append(separator)
                .append(index)
                .append(suffix)
                .toString();
    }

    public static String joinFragment(String prefix, Fragment source, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        // The fragment is appended through its toString, or as the text null when source is null.
        builder.append(source);
        builder.append(suffix);
        return builder.toString();
    }

    public static String join(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String joinThree(String first, String second, String third) {
        return new StringBuilder(first)
                .append(second)
                .append(third)
                .toString();
    }

    public static String joinBoolean(String prefix, boolean flag) {
        // The flag appends as true or false.
        return new StringBuilder(prefix)
                .append(flag)
                .toString();
    }

    public static String appendIntAndBuild(StringBuilder sb, int value, String suffix) {
        // Returns the builder's whole content, including anything already in it, not just the
        // appended part.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendThreeAndBuild(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static StringBuilder builderOfIntPair(int first, String prefix, int second, String separator, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder builderOfInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix)
                .append(value)
                .append(suffix);
    }

    public static StringBuilder newBuilder(String prefix) {
        // Unlike the prefix constructors above, append turns a null prefix into the text null
        // instead of throwing.
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilderOfTwo(String value, String suffix) {
        return new StringBuilder().append(value).append(suffix);
    }

    public static StringBuilder builderOfThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static void putTwo(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        // The ints are boxed to Integer; if both keys are equal, the second value replaces the
        // first.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void applyAppTypeface(TextView target) {
        // The typeface is read from the application instance on each call.
        target.setTypeface(BaseApplication.getInstance().getCustomTypeface());
    }

    public static void ensureNullObject(Object value) {
        // Any non-null value throws ClassCastException; only null passes.
        if(value != null) {
            throw new ClassCastException();
        }
    }
}
