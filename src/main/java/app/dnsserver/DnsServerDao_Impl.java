package app.dnsserver;

import flow.ObservedFlow;
import room.SqlQuery;
import room.TableObserverFlow;

import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase_Impl;

/**
 * Each cache's kind number must match its SQL in SharedStatementCache.createStatement.
 */
public final class DnsServerDao_Impl {
    public final DnsServerRoomDatabase_Impl __db;
    public final SharedStatementCache __preparedStmtOfDeleteById;
    public final SharedStatementCache __preparedStmtOfIncreaseSortOrder;
    public final SharedStatementCache __preparedStmtOfDecreaseSortOrder;
    public final SharedStatementCache __preparedStmtOfCompactSortOrder;
    public final SharedStatementCache __preparedStmtOfUpdate;
    public final SharedStatementCache __preparedStmtOfInsert;

    public DnsServerDao_Impl(DnsServerRoomDatabase_Impl __db) {
        this.__db = __db;
        // Caches for statements this class never runs are still created
        new SharedStatementCache(__db, 0);
        this.__preparedStmtOfDeleteById = new SharedStatementCache(__db, 1);
        this.__preparedStmtOfIncreaseSortOrder = new SharedStatementCache(__db, 2);
        this.__preparedStmtOfDecreaseSortOrder = new SharedStatementCache(__db, 3);
        this.__preparedStmtOfCompactSortOrder = new SharedStatementCache(__db, 4);
        new SharedStatementCache(__db, 5);
        new SharedStatementCache(__db, 6);
        this.__preparedStmtOfUpdate = new SharedStatementCache(__db, 7);
        this.__preparedStmtOfInsert = new SharedStatementCache(__db, 8);
    }

    public final ObservedFlow getAllServers() {
        // The query takes no bind arguments. In ascending order SQLite sorts NULL sortOrder values
        // before all numbers.
        SqlQuery query = SqlQuery.acquire("SELECT * FROM dns_servers ORDER BY sortOrder ASC", 0);
        // The table list names what the observer flow watches.
        String[] tables = {"dns_servers"};
        // Kind 0 keeps the query across runs and releases it only when the callable is finalized.
        QueryServersCallable callable = new QueryServersCallable(this, query, 0);
        TableObserverFlow observerFlow = new TableObserverFlow(this.__db, tables, callable, null);
        return new ObservedFlow(observerFlow);
    }
}
