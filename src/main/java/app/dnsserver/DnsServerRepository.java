package app.dnsserver;

import kotlin.jvm.internal.Intrinsics;
import flow.ObservedFlow;
import kotlin.coroutines.Continuation;
import model.DnsServer;

public final class DnsServerRepository {
    public final DnsServerDao_Impl dao;
    public final ObservedFlow servers;

    public DnsServerRepository(DnsServerDao_Impl dnsServerDao) {
        Intrinsics.checkNotNullParameter(dnsServerDao, "dnsServerDao");
        this.dao = dnsServerDao;
        // The flow is built once here and shared by every reader of servers.
        this.servers = dnsServerDao.getAllServers();
    }

    // A suspend function: gives the server with this id, or null when there is none.
    public final Object loadServer(int id, Continuation<? super DnsServer> continuation) {
        return this.dao.getServerById(id, continuation);
    }
}
