/*
 * Key object holding a list, a separator character, a weight, a label and a tag; its hash depends
 * only on the separator, tag and label.
 */
package collections;

import java.util.ArrayList;
import java.util.List;

public final class CompositeKey {
    public final List items;
    public final char separator;
    public final double weight;
    public final String label;
    public final String tag;

    public CompositeKey(ArrayList items, char separator, double weight, String label, String tag) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.label = label;
        this.tag = tag;
    }

    /**
     * Computes label hash + (separator * 31 + tag hash) * 31 with int wrap-around. For example,
     * separator 'a' (97) adds 97 * 961 = 93217. A null tag or label throws NullPointerException.
     */
    public static int hashOf(char separator, String tag, String label) {
        return label.hashCode() +
                (separator * 31 + tag.hashCode()) * 31;
    }

    public final int hashCode() {
        String tag = this.tag;
        String label = this.label;
        return hashOf(separator, tag, label);
    }
}
