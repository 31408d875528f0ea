/*
 * Immutable outcome value holding a success flag, an optional message and an optional cause, built
 * through the shared success instance or the two failure factories.
 */
package app.result;

/**
 * 统一的操作结果对象
 */
public class OperationResult {

    public static final OperationResult success = new OperationResult(true, null, null);
    public final boolean successful;
    public final String message;
    public final Throwable throwable;

    public String getMessage() {
        return message;
    }

    /**
     * Accepts only an Exception, although the field is typed Throwable.
     */
    public OperationResult(boolean successful, String message, Exception exception) {
        this.successful = successful;
        this.message = message;
        this.throwable = exception;
    }

    public static OperationResult failure(String message) {
        return new OperationResult(false, message, null);
    }

    public static OperationResult failureWithCause(String message, Exception exception) {
        return new OperationResult(false, message, exception);
    }

}
