/*
 * Lets a selector build a stream from one shared subscription to the source, so the source is
 * subscribed once.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import rx.Source;
import rx.Stream;

/**
 * The selector's stream over one shared subscription of the source.
 */
public final class MappedStream extends Stream {

    public MappedStream(Source source, Function selector, int kind) {
        super(Observable.wrap(source).publish(selector));
    }
}
