package pair;

/**
 * Two values kept together, as a point's x and y.
 */
public class FloatPair {
    public final Object a;
    public final Object b;

    public FloatPair(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
