/*
 * Emulates a scan mode by combining the scan stream with a timer of durationMillis on the module's
 * scheduler. It then passes the combination through a second stage bound to this instance.
 * BleScanStarter creates it with 500 ms scan and 4500 ms rest, or 2500 ms each. The second
 * constructor only null-checks its argument and leaves every field at its default.
 */
package scan;

import com.google.protobuf.w_2;

import lambdas.BoundFunction;
import operators.CombinedStream;
import operators.TimerStream;
import rx.Source;
import rx.Stream;
import rx.Transformer;

import java.util.concurrent.TimeUnit;

/**
 * Emulates a scan mode; chosen by {@link BleScanStarter}.
 */
public final class ScanStrategyObservable implements Transformer {
    public ScanModule module;
    public int durationMillis;
    public long restMillis;

    public ScanStrategyObservable(ScanModule scanModule, int durationMillis, long restMillis) {
        this.module = scanModule;
        this.durationMillis = durationMillis;
        this.restMillis = restMillis;
    }

    public ScanStrategyObservable(w_2 message) {
        message.getClass();
    }

    @Override
    public Source transform(Stream stream) {
        // For low power the timer lasts 500 ms.
        TimerStream timer = Stream.timer(this.durationMillis, TimeUnit.MILLISECONDS, this.module.scheduler);
        CombinedStream combined = new CombinedStream(stream, timer, 6);
        BoundFunction function = new BoundFunction(3, this);
        return new CombinedStream(combined, function, 4);
    }
}
