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

    /**
     * moduleProvider must be a kind 1 TaskHandler and sdkProvider a kind 0 one, or the casts in
     * get fail.
     */
    public ScanStarterProvider(TaskHandler adapterHandler, Provider pairProvider, TaskHandler moduleProvider, TaskHandler sdkProvider, int kind) {
        this.kind = kind;
        this.adapterProvider = adapterHandler;
        this.pairProvider = pairProvider;
        this.moduleProvider = moduleProvider;
        this.sdkProvider = sdkProvider;
    }

    @Override
    public final Object get() {

        // Kind 0 builds a kind 0 starter; every other value builds kind 1, and each call queries
        // all four providers again.
        switch (this.kind) {
            case 0:
                AdapterWrapper adapterWrapper = (AdapterWrapper) this.adapterProvider.get();
                ScanPair scanPair = (ScanPair) this.pairProvider.get();
                ScanModule scanModule = (ScanModule) this.moduleProvider.get();
                SdkInfo sdkInfo = (SdkInfo) this.sdkProvider.get();
                return new LegacyScanStarter(adapterWrapper, scanPair, scanModule, sdkInfo, 0);
            default:
                AdapterWrapper adapterWrapper2 = (AdapterWrapper) this.adapterProvider.get();
                ScanPair scanPair2 = (ScanPair) this.pairProvider.get();
                ScanModule scanModule2 = (ScanModule) this.moduleProvider.get();
                SdkInfo sdkInfo2 = (SdkInfo) this.sdkProvider.get();
                return new LegacyScanStarter(adapterWrapper2, scanPair2, scanModule2, sdkInfo2, 1);
        }

    }

}
