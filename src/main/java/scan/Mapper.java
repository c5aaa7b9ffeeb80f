/*
 * Function whose kind selects its role. Kind 0 ignores the scan it receives and returns the
 * holder's shared 10 second timer. Any other kind takes a stream and groups it at each emission of
 * a debounced copy of that stream. It then flat-maps and maps the groups with the holder's other
 * two functions.
 */
package scan;

import check.Preconditions;
import holder.StageHolder;
import lambdas.IndexedFunction;
import operators.GroupingStream;
import rx.Defaults;
import rx.Stream;

public final class Mapper implements fn.Function {

    public final int kind;
    public final StageHolder factory;

    public Mapper(StageHolder stageHolder, int kind) {
        this.kind = kind;
        this.factory = stageHolder;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                DeviceScan deviceScan = (DeviceScan) value;
                return this.factory.timer;
            default:
                Stream stream = (Stream) value;
                // Debounces through the holder's selector, which is the kind 0 Mapper built by
                // ScanModule.
                Stream boundary = stream.debounce(this.factory.selector);
                int bufferSize = Defaults.bufferSize;
                // Rejects a non-positive default buffer size before the grouping stream is built.
                Preconditions.checkPositive("bufferSize", bufferSize);
                return new GroupingStream(stream, boundary, bufferSize, 3).flatMap(this.factory.flatMapper, Integer.MAX_VALUE).map(this.factory.mapper);
        }
    }
}
