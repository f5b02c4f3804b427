package suspendimpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of a saved frame of a suspend function written in Java: kotlin's ContinuationImpl, which
 * calls invokeSuspend with the result when the suspended step resumes.
 */
public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
