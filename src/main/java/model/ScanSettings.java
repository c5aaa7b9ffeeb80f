/*
 * Immutable scan options that FilteredScanOperation turns into a platform ScanSettings.
 */
package model;

/**
 * What a scan asks of the scanner.
 */
public final class ScanSettings {

    /**
     * scanMode and reportDelay always reach the platform; callbackType, matchMode and matchCount
     * do so only on API 23 and up, and legacy only on API 26 and up.
     */
    public final int scanMode;
    public final int callbackType;
    /**
     * A report delay above zero makes the platform deliver results in batches.
     */
    public final long reportDelay;
    public final int matchMode;
    public final int matchCount;
    public final boolean checkLocationServices;
    public final boolean legacy;

    /** Callback type all matches. */
    public ScanSettings(int scanMode, long reportDelay, int matchMode, int matchCount, boolean checkLocationServices, boolean legacy) {
        this(scanMode, android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, reportDelay, matchMode, matchCount, checkLocationServices, legacy);
    }

    public ScanSettings(int scanMode, int callbackType, long reportDelay, int matchMode, int matchCount, boolean checkLocationServices, boolean legacy) {
        this.scanMode = scanMode;
        this.callbackType = callbackType;
        this.reportDelay = reportDelay;
        this.matchMode = matchMode;
        this.matchCount = matchCount;
        this.checkLocationServices = checkLocationServices;
        this.legacy = legacy;
    }
}
