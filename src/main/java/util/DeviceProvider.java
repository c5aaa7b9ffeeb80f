/*
 * Caches one Device per address, looking up the platform device through the adapter only on the
 * first request.
 */
package util;

import ble.AdapterWrapper;
import internal.Device;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the same {@link Device} for the same address.
 */
public final class DeviceProvider {

    public final AdapterWrapper adapter;
    public final Map<String, Device> devices = new HashMap<>();

    public DeviceProvider(AdapterWrapper adapterWrapper) {
        this.adapter = adapterWrapper;
    }

    /**
     * synchronized because a HashMap alone is not thread-safe; for example, two scans from one
     * address get the same Device.
     */
    public final synchronized Device getDevice(String address) {
        return this.devices.computeIfAbsent(address, key -> new Device(this.adapter.adapter.getRemoteDevice(key)));
    }
}
