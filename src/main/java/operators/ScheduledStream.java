/*
 * Debounces a source by ten seconds on a given scheduler.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import rx.Source;
import rx.Stream;

import java.util.concurrent.TimeUnit;

/**
 * Passes a value on once 10 s pass on the scheduler with no newer value.
 */
public final class ScheduledStream extends Stream {

    public ScheduledStream(Source source, Scheduler scheduler) {
        // With values at 0 s and 4 s, only the second passes, at 14 s.
        super(Observable.wrap(source).debounce(10L, TimeUnit.SECONDS, scheduler));
    }
}
