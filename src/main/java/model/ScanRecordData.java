/*
 * Wraps a platform ScanRecord unchanged for use in scan results.
 */
package model;

import android.bluetooth.le.ScanRecord;

/**
 * The advertisement data of a scan.
 */
public final class ScanRecordData {

    public final ScanRecord record;

    public ScanRecordData(ScanRecord scanRecord) {
        this.record = scanRecord;
    }
}
