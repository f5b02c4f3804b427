package lang;

import kotlin.Unit;

/**
 * What a DAO call returns when it has no result: kotlin's Unit.
 */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
