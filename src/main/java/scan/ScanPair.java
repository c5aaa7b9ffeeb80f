package scan;

import ble.ResultCreator;

/**
 * Pairs a result creator with a {@link ConnectableChecker}.
 */
public final class ScanPair {

    public final ResultCreator resultCreator;
    public final ConnectableChecker connectableChecker;

    /**
     * Both parts are stored as given, without null checks.
     */
    public ScanPair(ResultCreator resultCreator, ConnectableChecker connectableChecker) {
        this.resultCreator = resultCreator;
        this.connectableChecker = connectableChecker;
    }
}
