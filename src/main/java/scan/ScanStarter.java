/*
 * Contract for building a scan operation from settings and any number of filters.
 */
package scan;

import composite.CompositeOperation;
import model.ScanFilter;
import model.ScanSettings;

public interface ScanStarter {
    CompositeOperation start(ScanSettings settings, ScanFilter... filters);
}
