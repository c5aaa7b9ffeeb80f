/*
 * Holds RxJava's default buffer size, read once at class load.
 */
package rx;

import io.reactivex.Observable;

public final class Defaults {

    public static final int bufferSize = Observable.bufferSize();
}
