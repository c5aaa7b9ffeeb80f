/*
 * Wraps any ObservableSource in an Observable and offers the few operators the scan code uses,
 * each returning a new Stream.
 */
package rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import operators.TimerStream;

import java.util.concurrent.TimeUnit;

/**
 * A {@link Source} over an RxJava observable.
 */
public class Stream implements Source {

    public final Observable observable;

    public Stream(ObservableSource source) {
        // wrap gives back the same object when the source already is an Observable.
        this.observable = Observable.wrap(source);
    }

    public static TimerStream timer(long delay, TimeUnit unit, Scheduler scheduler) {
        return new TimerStream(delay, unit, scheduler);
    }

    /** Passes a value on once the selector's stream for it emits, unless a newer value came first. */
    public final Stream debounce(fn.Function selector) {
        return new Stream(this.observable.debounce(selector));
    }

    /**
     * maxConcurrency caps how many inner streams are subscribed at once.
     */
    public final Stream flatMap(fn.Function mapper, int maxConcurrency) {
        return new Stream(this.observable.flatMap(mapper, maxConcurrency));
    }

    public final Stream map(fn.Function mapper) {
        return new Stream(this.observable.map(mapper));
    }

    @Override
    public final void subscribe(Observer observer) {
        this.observable.subscribe(observer);
    }
}
