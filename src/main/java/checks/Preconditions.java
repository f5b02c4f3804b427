package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's parameter null check: a null value throws NullPointerException naming the parameter.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
