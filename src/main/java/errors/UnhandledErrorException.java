/*
 * An unchecked exception that carries another throwable as its cause.
 */
package errors;

/**
 * Wraps an error that no subscriber handled.
 */
public final class UnhandledErrorException extends RuntimeException {

    public UnhandledErrorException(Throwable cause) {
        super(cause);
    }
}
