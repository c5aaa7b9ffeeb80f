/*
 * Routes an error to RxJava's global error handler and checks a value for null.
 */
package plugins;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ErrorHooks {

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void checkNotNull(Object value) {
        ObjectHelper.requireNonNull(value, "value is null");
    }
}
