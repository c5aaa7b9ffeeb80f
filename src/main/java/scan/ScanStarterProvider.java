/*
 * Factory that builds a new LegacyScanStarter on each get call, taking the adapter, result pair,
 * scan module and SDK info from its four providers. Kind 0 yields a kind 0 starter, and any other
 * kind yields a kind 1 starter.
 */
package scan;

import ble.AdapterWrapper;
import factory.Factory;
import inject.Provider;

/**
 * Creates a {@link LegacyScanStarter} of the given kind from its providers.
 */
public final class ScanStarterProvider implements Factory {

    public final Provider adapterProvider;

    public final Provider pairProvider;

    public final TaskHandler moduleProvider;

    public final TaskHandler sdkProvider;

    public final int kind;

    public ScanStarterProvider(TaskHandler adapterHandler, Provider pairProvider, TaskHandler moduleProvider, TaskHandler sdkProvider, int kind) {
        this.kind = kind;
        this.adapterProvider = adapterHandler;
        this.pairProvider = pairProvider;
        this.moduleProvider = moduleProvider;
        this.sdkProvider = sdkProvider;
    }

    @Override
    public final Object get() {

        switch (this.kind) {
            case 0:
                // The casts expect each provider to return the matching type, and a mismatch
                // throws ClassCastException here.
                return new LegacyScanStarter((AdapterWrapper) this.adapterProvider.get(), (ScanPair) this.pairProvider.get(),
                        (ScanModule) this.moduleProvider.get(), (SdkInfo) this.sdkProvider.get(), 0);
            default:
                return new LegacyScanStarter((AdapterWrapper) this.adapterProvider.get(), (ScanPair) this.pairProvider.get(),
                        (ScanModule) this.moduleProvider.get(), (SdkInfo) this.sdkProvider.get(), 1);
        }

    }

}
