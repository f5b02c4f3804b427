/*
 * This is the function withTransaction runs to delete a server: it receives the transaction's
 * continuation and passes it, with the stored DAO and id, to
 * DnsServerTransactions.deleteServerById.
 */
package app.dnsserver;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import transaction.DnsServerTransactions;

public final class RunInTransactionFunction implements Function1 {
    public final DnsServerDao_Impl dao;
    public final int id;

    public RunInTransactionFunction(DnsServerDao_Impl dao, int id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        return DnsServerTransactions.deleteServerById(this.dao, this.id, (Continuation) obj);
    }
}
