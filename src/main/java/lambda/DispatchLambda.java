package lambda;

import androidx.lifecycle.CoroutineLiveData;

import app.dnsserver.SharedStatementCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 2 is the server LiveData's onDone: its runner is dropped once the block has finished. Any
 * other kind compiles the statement of the SharedStatementCache it is given.
 */
public final class DispatchLambda implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                ((CoroutineLiveData) this.target).holder = null;
                return Unit.INSTANCE;
            default:
                return ((SharedStatementCache) this.target).createStatement();
        }
    }
}
