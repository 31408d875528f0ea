/*
 * Mutable pair of two objects with element-wise equality that also accepts androidx Pair
 * instances, a null-safe hash and a "Pair{first second}" string form.
 */
package collections;

import androidx.core.util.Pair;

public final class Pair2 {
    public Object first;
    public Object second;

    // Equal to any Pair2 or androidx Pair whose elements are equal to this pair's elements.
    public final boolean equals(Object obj) {
        boolean equal = false;
        Object otherFirst;
        Object otherSecond;
        if (obj instanceof Pair2) {
            Pair2 otherPair = (Pair2) obj;
            otherFirst = otherPair.first;
            otherSecond = otherPair.second;
        } else if (obj instanceof Pair) {
            Pair floatPair = (Pair) obj;
            otherFirst = floatPair.first;
            otherSecond = floatPair.second;
        } else {
            return false;
        }
        Object first = this.first;
        // Null-safe match: identical references, including two nulls, are equal; otherwise the
        // other side's equals decides. The second element is compared only if the first matches.
        if (otherFirst == first || otherFirst != null && otherFirst.equals(first)) {
            Object second = this.second;
            if (otherSecond == second || otherSecond != null && otherSecond.equals(second)) {
                equal = true;
            }
        }
        return equal;
    }

    public final int hashCode() {
        Object first = this.first;
        int hashCode = first == null ? 0 : first.hashCode();
        Object second = this.second;
        // XOR of the two element hashes, with null counting as 0. Swapped pairs (a, b) and (b, a)
        // hash the same, and a pair of two equal elements hashes to 0.
        return hashCode ^ (second != null ? second.hashCode() : 0);
    }

    public final String toString() {
        // Elements are joined with a single space, so a pair of 1 and 2 prints as "Pair{1 2}".
        return new StringBuilder("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
    }
}
