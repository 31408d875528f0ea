package app.debug;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.w0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.common.baselibrary.base.BaseApplication;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.zzbl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless static helpers for logging, string building and list access.
 */
public abstract class MiscUtils {
    public static void logWarning(String prefix, String value, String tag) {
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
        // name must be non-null. A null ROM name simply gives false.
        return name.equals(RomUtils.getRomInfo().name);
    }

    /**
     * The sum is plain int arithmetic and wraps on overflow.
     */
    public static int apply(int x, int y, int z) {
        return q3_2.a(x) + y + z;
    }

    public static int applyAll(int x, int y, int z, int w) {
        return q3_2.a(x) + y + z + w;
    }

    public static a_2 beginTransaction(w0_2 checked, w0_2 manager) {
        // Throws NullPointerException when checked is null, even though only manager is used to
        // build the transaction.
        checked.getClass();
        return new a_2(manager);
    }

    // Returns the element at the given distance from the end of the list
    public static Object itemFromEnd(int offset, ArrayList list) {
        // An offset of 1 gives the last element. For example, size 5 and offset 2 gives index 3.
        // An offset of 0 or one larger than the size throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static Object itemFromEndOfList(int offset, List list) {
        return list.get(list.size() - offset);
    }

    public static Object getItemChecked(zzbl type, int count, ArrayList args, int index) {
        // B runs on the type name, args and count before the read. The index itself is not checked
        // here.
        c3_2.B(type.name(), args, count);
        return args.get(index);
    }

    public static String joinIntPair(int first, int second, String prefix, String separator) {
        // new StringBuilder(String) throws on a null prefix. For example, (3, 4, "(", ",") gives
        // "(3,4".
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    public static String joinInt(int x, String y) {
        return new StringBuilder(y).append(x).toString();
    }

    public static String joinIntPairWithSuffix(int value, String prefix, int index, String separator, String suffix) {
        // For example, (7, "a", 2, "-", "!") gives "a7-2!".
        return new StringBuilder(prefix)
                .append(value)
                .append(separator)
                .append(index)
                .append(suffix)
                .toString();
    }

    /**
     * sb is modified in place, and the result keeps whatever it already held.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        sb.append(view.exceptionLabel());
        return sb.toString();
    }

    public static String joinFragment(String prefix, Fragment source, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        // A null fragment is appended as "null".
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
        return new StringBuilder(prefix)
                .append(flag)
                .toString();
    }

    /**
     * These helpers mutate the caller's builder as well as returning its text.
     */
    public static String appendIntAndBuild(StringBuilder sb, int value, String suffix) {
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

    /**
     * first is printed before second despite the argument order. For example, (1, "[", 2, ",",
     * "]") gives "[1,2]".
     */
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
        // Appending rather than passing to the constructor means a null prefix becomes "null"
        // instead of throwing.
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilderOfTwo(String value, String suffix) {
        return new StringBuilder().append(value).append(suffix);
    }

    public static StringBuilder builderOfThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * The ints are boxed to Integer. If both keys are equal, the second value overwrites the
     * first.
     */
    public static void putTwo(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void applyAppTypeface(TextView target) {
        target.setTypeface(BaseApplication.getInstance().getCustomTypeface());
    }

    // Only null is accepted; any present value fails the cast
    public static void ensureNull(ExoMediaCrypto crypto) {
        if(crypto != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Any non-null value throws ClassCastException. Only null passes.
     */
    public static void ensureNullObject(Object value) {
        if(value != null) {
            throw new ClassCastException();
        }
    }
}
