/*
 * RxJava's Function under this package's name, with nothing added.
 */
package fn;

public interface Function extends io.reactivex.functions.Function {
}
