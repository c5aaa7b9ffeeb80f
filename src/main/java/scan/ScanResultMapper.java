package scan;

import internal.Device;
import model.DeviceScanResult;
import util.DeviceProvider;

/**
 * Maps a {@link DeviceScan} to a scan result whose device is looked up by address.
 */
public final class ScanResultMapper implements fn.Function {

    public final DeviceProvider lookup;

    public ScanResultMapper(DeviceProvider deviceProvider) {
        this.lookup = deviceProvider;
    }

    /**
     * value must be a DeviceScan; only the device is replaced, by the provider's entry for its
     * address, and every other field is copied unchanged.
     */
    @Override
    public final Object apply(Object value) {
        DeviceScan deviceScan = (DeviceScan) value;
        String address = deviceScan.device.getAddress();
        Device device = this.lookup.getDevice(address);
        return new DeviceScanResult(device, deviceScan.rssi, deviceScan.timestampNanos, deviceScan.dataStatus, deviceScan.scanRecord, deviceScan.phyFlags);
    }
}
