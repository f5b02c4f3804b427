package function;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument; a suspend function with no arguments takes only its continuation.
 */
public interface UnaryFunction extends Function1 {
}
