/*
 * A function whose behaviour is picked by kind and whose owner supplies the settings it reads.
 */
package lambdas;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import rx.Stream;
import scan.Mapper;
import scan.ScanModule;
import scan.ScanObservable;
import scan.ScanStrategyObservable;

import java.util.concurrent.TimeUnit;

/**
 * Kind 3 delays each completion by the owner's rest time; kind 5 merges first-match and
 * match-lost emulation over one shared stream.
 */
public final class BoundFunction implements fn.Function {

    public final int kind;
    public final Object owner;

    public BoundFunction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        // Only kind 3 is tested here; every other kind takes the merge path, with the owner cast
        // to ScanObservable.
        switch (this.kind) {
            case 3:
                ScanStrategyObservable strategy = (ScanStrategyObservable) this.owner;
                // As a repeatWhen handler, this holds each resubscription back restMillis after
                // the previous completion.
                return ((Observable) value).delay(strategy.restMillis, TimeUnit.MILLISECONDS, strategy.module.scheduler);
            default:
                ScanModule module = ((ScanObservable) this.owner).owner;
                Stream shared = new Stream((ObservableSource) value);
                // value should already be shared, as inside publish, or each branch subscribes to
                // it separately.
                return Observable.merge((ObservableSource) new Mapper(module.strategyFactory, 1).apply(shared), module.matchLostObservable.transform(shared));
        }
    }
}
