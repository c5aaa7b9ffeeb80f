/*
 * Holds the scheduler and builds the transformers that emulate callback types. The constructor
 * wires one StageHolder with a 10 second timer on the scheduler, a kind 0 Mapper as its selector,
 * and two IndexedFunction stages. First-match emulation wraps that holder. Match-lost and combined
 * emulation each wrap one of two ScanObservable instances created once per module.
 */
package scan;

import ble.PassThroughTransformer;
import holder.StageHolder;
import internal.DispatchAdapter;
import lambdas.IndexedFunction;
import io.reactivex.Scheduler;
import rx.Stream;
import rx.Transformer;

import java.util.concurrent.TimeUnit;

import static android.bluetooth.le.ScanSettings.CALLBACK_TYPE_FIRST_MATCH;
import static android.bluetooth.le.ScanSettings.CALLBACK_TYPE_MATCH_LOST;

/**
 * Supplies the transformers that emulate scan callback types.
 */
public final class ScanModule {

    public final Scheduler scheduler;
    public final StageHolder strategyFactory;
    /**
     * The observables keep a reference to this module and read its scheduler only when
     * transforming, so they see the scheduler assigned later in the constructor.
     */
    public final ScanObservable matchLostObservable = new ScanObservable(this, 0);
    public final ScanObservable firstMatchAndLostObservable;

    public ScanModule(Scheduler scheduler) {
        this.firstMatchAndLostObservable = new ScanObservable(this, 1);
        this.scheduler = scheduler;
        StageHolder stageHolder = new StageHolder();
        stageHolder.mapper = new IndexedFunction(6);
        stageHolder.timer = Stream.timer(10L, TimeUnit.SECONDS, scheduler);
        stageHolder.selector = new Mapper(stageHolder, 0);
        stageHolder.flatMapper = new IndexedFunction(4);
        this.strategyFactory = stageHolder;
    }

    /** Callback types 2, 4 and 6 get an emulating transformer; any other passes through. */
    public final Transformer selectStrategy(int mode) {
        ScanObservable strategy;
        switch (mode) {
            case CALLBACK_TYPE_FIRST_MATCH:
                return new DispatchAdapter(8, this.strategyFactory);
            case CALLBACK_TYPE_MATCH_LOST:
                strategy = this.matchLostObservable;
                break;
            // Type 6 is first match and match lost combined, 2 | 4.
            case 6:
                strategy = this.firstMatchAndLostObservable;
                break;
            default:
                return PassThroughTransformer.INSTANCE;
        }
        return new DispatchAdapter(8, strategy);
    }
}
