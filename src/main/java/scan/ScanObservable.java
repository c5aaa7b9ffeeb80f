/*
 * Transformer behind ScanModule's match-lost emulation (kind 0) and combined first-match and
 * match-lost emulation (kind 1). Kind 0 runs the stream through a ScheduledStream on the owning
 * module's scheduler and maps each item with IndexedFunction 7. Other kinds map the stream with a
 * BoundFunction bound to this instance.
 */
package scan;

import check.Preconditions;
import lambdas.BoundFunction;
import lambdas.IndexedFunction;
import operators.MappedStream;
import operators.ScheduledStream;
import io.reactivex.Scheduler;
import rx.Source;
import rx.Stream;
import rx.Transformer;

import java.util.concurrent.TimeUnit;

public final class ScanObservable implements Transformer {

    public final ScanModule owner;
    public final int kind;

    public ScanObservable(ScanModule scanModule, int kind) {
        this.kind = kind;
        this.owner = scanModule;
    }

    @Override
    public final Source transform(Stream stream) {
        switch (this.kind) {
            case 0:
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Scheduler scheduler = this.owner.scheduler;
                Preconditions.checkNotNull(timeUnit, "unit is null");
                Preconditions.checkNotNull(scheduler, "scheduler is null");
                return new ScheduledStream(stream, scheduler).map(new IndexedFunction(7));
            default:
                BoundFunction function = new BoundFunction(5, this);
                return new MappedStream(stream, function, 2);
        }
    }
}
