/*
 * This is the function withTransaction runs to move a server. It takes the transaction's
 * continuation and passes it, with the stored DAO, id and sort-order range, to
 * DnsServerTransactions.moveServerUp when kind is 0 or to moveServerDown for any other kind, and
 * returns whatever that call returns.
 */
package app.dnsserver;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import transaction.DnsServerTransactions;

public final class SortOrderTransactionFunction implements Function1 {
    /**
     * The DAO sets 0 for moveServerUp and 1 for moveServerDown.
     */
    public final int kind;
    public final DnsServerDao_Impl dao;
    public final int id;
    public final int fromSortOrder;
    public final int toSortOrder;

    public SortOrderTransactionFunction(DnsServerDao_Impl dao, int id, int fromSortOrder, int toSortOrder, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.id = id;
        this.fromSortOrder = fromSortOrder;
        this.toSortOrder = toSortOrder;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                result = DnsServerTransactions.moveServerUp(this.dao, this.id, this.fromSortOrder, this.toSortOrder, (Continuation) obj);
                break;
            default:
                result = DnsServerTransactions.moveServerDown(this.dao, this.id, this.fromSortOrder, this.toSortOrder, (Continuation) obj);
                break;
        }
        return result;
    }
}
