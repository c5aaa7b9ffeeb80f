/*
 * Adds a rate limit on top of AdapterStateValidator. After those checks pass, it keeps the times
 * of the last five accepted checks in five slots and refuses another check within 30 seconds of
 * the oldest. A refusal throws a ScanException carrying the date when the oldest slot frees up.
 */
package scan;

import error.ScanException;
import io.reactivex.Scheduler;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Allows at most five checks within a 30 second window, after the adapter checks pass.
 */
public final class ThrottledChecker implements StateCallback {

    public static final long windowMillis = TimeUnit.SECONDS.toMillis(30);
    public final AdapterStateValidator validator;
    public final Scheduler scheduler;
    public final long[] timestamps = new long[5];

    public ThrottledChecker(AdapterStateValidator adapterStateValidator, Scheduler scheduler) {
        this.validator = adapterStateValidator;
        this.scheduler = scheduler;
    }

    @Override
    public final void check(boolean requireService) {
        this.validator.check(requireService);
        long oldest = Long.MAX_VALUE;
        int index = 0;
        int oldestIndex = -1;
        // Finds the slot with the smallest time, taking the first on ties. Slots start at 0, so
        // each of the first five checks takes an unused slot.
        while (true) {
            long[] stamps = this.timestamps;
            if (index < 5) {
                long stamp = stamps[index];
                if (stamp < oldest) {
                    oldest = stamp;
                    oldestIndex = index;
                }
                index++;
            } else {
                long oldestStamp = stamps[oldestIndex];
                this.scheduler.getClass();
                long now = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                long window = windowMillis;
                // Example: with the oldest at 1000 ms and now at 20000 ms, 19000 < 30000, so
                // checks fail until 31000 ms.
                if (now - oldestStamp < window) {
                    throw new ScanException(ScanException.withRetryDate(2147483646, new Date(oldestStamp + window)));
                }
                // The oldest slot is overwritten only after a pass, so refused checks use up no
                // slot.
                stamps[oldestIndex] = now;
                return;
            }
        }
    }
}
