/*
 * An ObservableSource under this package's name, with nothing added.
 */
package rx;

import io.reactivex.ObservableSource;

public interface Source extends ObservableSource {
}
