package app.valrirel;

import com.gartelor.commonlibrary.util.ValrirelType;

/**
 * Pairs a valrirel type with the label shown under its preview.
 */
public final class ValriRelItem {
    public final ValrirelType colorType;
    public final String label;

    public ValriRelItem( ValrirelType colorType, String label) {
        this.colorType = colorType;
        this.label = label;
    }
}
