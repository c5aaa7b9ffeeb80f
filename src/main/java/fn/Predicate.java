/*
 * RxJava's Predicate under this package's name, with nothing added.
 */
package fn;

public interface Predicate extends io.reactivex.functions.Predicate {
}
