/*
 * Pairs two objects and, as a Transformer, chains them: the first's output is wrapped in a Stream
 * and fed to the second.
 */
package composite;

import rx.Source;
import rx.Stream;
import rx.Transformer;

/**
 * Kind 14 is a scan setup: {@link #first} the scan operation, {@link #second} the transformer for
 * its scans. Kind 15 is a transformer applying first, then second.
 */
public final class CompositeOperation implements Transformer {

    public final Object first;
    public final Object second;

    /**
     * kind and flag are not stored.
     */
    public CompositeOperation(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Source transform(Stream stream) {
        // Both parts must be Transformers here.
        return ((Transformer) this.second).transform(new Stream(((Transformer) this.first).transform(stream)));
    }
}
