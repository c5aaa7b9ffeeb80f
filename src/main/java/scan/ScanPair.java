package scan;

import ble.ResultCreator;

/**
 * Pairs a result creator with a {@link ConnectableChecker}.
 */
public final class ScanPair {

    public final ResultCreator resource;
    public final ConnectableChecker resolver;

    /**
     * Both parts are stored as given, without null checks.
     */
    public ScanPair(ResultCreator resultCreator, ConnectableChecker connectableChecker) {
        this.resource = resultCreator;
        this.resolver = connectableChecker;
    }
}
