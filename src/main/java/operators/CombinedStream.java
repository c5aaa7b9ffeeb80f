/*
 * Combines a source with a second input, choosing takeUntil or repeatWhen by kind.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import rx.Source;
import rx.Stream;

/**
 * Kind 6 takes the source until other emits; kind 4 repeats the source each time the stream that
 * other, a function of the completions, gives emits.
 */
public final class CombinedStream extends Stream {

    public CombinedStream(Source source, Object other, int kind) {
        // Any kind other than 6 uses repeatWhen, so other must then be a Function.
        super(kind == 6 ? Observable.wrap(source).takeUntil((ObservableSource) other) : Observable.wrap(source).repeatWhen((Function) other));
    }
}
