package app.debug;

/**
 * Why an item cannot be selected: a cause code and the message shown to the user.
 */
public final class IncapableCause {
    /** 8: the selection is already at its limit. */
    public final int code;
    public String message;

    public IncapableCause(int code) {
        this.code = code;
    }
}
