/*
 * A single-instance Transformer that returns the stream it is given as its Source.
 */
package ble;

import rx.Source;
import rx.Stream;
import rx.Transformer;

/**
 * Gives its stream back unchanged.
 */
public enum PassThroughTransformer implements Transformer {
    INSTANCE;

    @Override
    public Source transform(Stream stream) {
        return stream;
    }
}
