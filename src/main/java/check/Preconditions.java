/*
 * Argument checks that delegate to RxJava's ObjectHelper.
 */
package check;

import io.reactivex.internal.functions.ObjectHelper;

public final class Preconditions {

    public static void checkPositive(String name, int value) {
        // Rejects zero and negative values with an IllegalArgumentException.
        ObjectHelper.verifyPositive(value, name);
    }

    public static void checkNotNull(Object value, String message) {
        ObjectHelper.requireNonNull(value, message);
    }
}
