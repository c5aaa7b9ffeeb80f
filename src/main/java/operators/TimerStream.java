/*
 * A Stream over RxJava's timer, firing once after the given delay on the given scheduler.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import rx.Stream;

import java.util.concurrent.TimeUnit;

/**
 * Emits one 0L after the delay; each subscription gets its own timer.
 */
public final class TimerStream extends Stream {

    public TimerStream(long delay, TimeUnit unit, Scheduler scheduler) {
        super(Observable.timer(delay, unit, scheduler));
    }
}
