/*
 * Turns a Stream into another Source; the scan stages implement it.
 */
package rx;

public interface Transformer {
    Source transform(Stream stream);
}
