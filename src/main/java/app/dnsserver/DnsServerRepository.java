package app.dnsserver;

import checks.Preconditions;
import flow.ObservedFlow;

public final class DnsServerRepository {
    public final DnsServerDao_Impl dao;
    public final ObservedFlow servers;

    public DnsServerRepository(DnsServerDao_Impl dnsServerDao) {
        Preconditions.checkNotNullParameter(dnsServerDao, "dnsServerDao");
        this.dao = dnsServerDao;
        // The flow is built once here and shared by every reader of servers.
        this.servers = dnsServerDao.getAllServers();
    }
}
