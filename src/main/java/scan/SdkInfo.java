/*
 * Carries the platform SDK level, which TaskHandler kind 0 fills from Build.VERSION.SDK_INT.
 */
package scan;

public final class SdkInfo {

    public final int sdkVersion;

    public SdkInfo(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
