package scan;

/**
 * Checks whether a scan may start; implementations throw when it may not.
 */
public interface StateCallback {
    /**
     * When true, the check also covers whether location services are on.
     */
    void check(boolean requireService);
}
