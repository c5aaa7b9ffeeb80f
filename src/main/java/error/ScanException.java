/*
 * An unchecked exception carrying a scan failure reason code and an optional retry date, both also
 * written into the message.
 */
package error;

import java.util.Date;

/**
 * Tells why a scan cannot start; the throttle also tells when it may be retried.
 */
public final class ScanException extends RuntimeException {

    public final int reason;
    public final Date retryDate;

    public ScanException(int reason) {
        this(reason, null);
    }

    /**
     * Copies the reason and retry date only, not the cause.
     */
    public ScanException(ScanException other) {
        this(other.reason, other.retryDate);
    }

    private ScanException(int reason, Date retryDate) {
        // For reason 2 and no date the message is "Scan failed, reason 2".
        super("Scan failed, reason " + reason + (retryDate == null ? "" : ", retry at " + retryDate));
        this.reason = reason;
        this.retryDate = retryDate;
    }

    public static ScanException withRetryDate(int reason, Date retryDate) {
        return new ScanException(reason, retryDate);
    }
}
