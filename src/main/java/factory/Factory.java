/*
 * A Provider subtype that adds no methods, so it can be used wherever a Provider is expected.
 */
package factory;

public interface Factory extends inject.Provider {
}
