/*
 * Adapts one target to either the Transformer role or the MethodCallHandler role. As a Transformer
 * it splits the scan stream by device address, runs each group through the target on its own and
 * merges the outputs. As a handler it forwards calls unchanged.
 */
package internal;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;
import holder.StageHolder;
import io.reactivex.Observable;
import io.reactivex.observables.GroupedObservable;
import rx.Source;
import rx.Stream;
import rx.Transformer;
import scan.DeviceScan;
import scan.Mapper;

/**
 * Kind 8 runs each device's scans through the target; kind 22 hands each method call to the
 * target.
 */
public final class DispatchAdapter implements Transformer, MethodCallHandler {

    public final int kind;
    public final Object target;

    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A StageHolder target is wrapped in a Mapper of kind 1; any other target must be a
     * Transformer.
     */
    @Override
    public final Source transform(Stream stream) {
        // A group takes one subscriber, so each is shared before the target subscribes to it.
        return new Stream(stream.observable.groupBy(scan -> ((DeviceScan) scan).device.getAddress())
                .flatMap(group -> ((GroupedObservable) group).publish(shared -> this.target instanceof StageHolder
                        ? new Mapper((StageHolder) this.target, 1).apply(new Stream((Observable) shared))
                        : ((Transformer) this.target).transform(new Stream((Observable) shared)))));
    }

    /**
     * The target must be a MethodCallHandler.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        ((MethodCallHandler) this.target).onMethodCall(call, result);
    }
}
