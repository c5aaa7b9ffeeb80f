/*
 * RxJava's Consumer under this package's name, with nothing added.
 */
package fn;

public interface Consumer extends io.reactivex.functions.Consumer {
}
