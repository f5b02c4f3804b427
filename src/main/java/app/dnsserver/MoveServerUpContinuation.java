/*
 * Holds the suspended state of a move-up call. On resumption it stores the result, sets the top
 * bit of label and calls moveServerUp again with itself as the continuation.
 */
package app.dnsserver;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import transaction.DnsServerTransactions;

public final class MoveServerUpContinuation extends ContinuationImpl {
    public DnsServerDao_Impl dao;
    public int id;
    public int sortOrder;
    public Object result;
    public int label;

    public MoveServerUpContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DnsServerTransactions.moveServerUp(null, 0, 0, 0, this);
    }
}
