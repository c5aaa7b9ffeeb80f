/*
 * Holds RxJava's computation scheduler as a shared default.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerHolder {

    public static final Scheduler defaultScheduler = Schedulers.computation();
}
