/*
 * Splits a source into consecutive windows whose edges are set by another stream.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import rx.Source;
import rx.Stream;

/**
 * Cuts the source into windows, a new one each time the boundary emits.
 */
public final class GroupingStream extends Stream {

    public GroupingStream(Source source, ObservableSource boundary, int bufferSize, int kind) {
        // bufferSize is the capacity hint for each window.
        super(Observable.wrap(source).window(boundary, bufferSize));
    }
}
