/*
 * Serves as the data access object for dns_servers. It owns one SharedStatementCache per write
 * statement and turns each operation into a Callable or a transaction function, which it hands to
 * the database's execute or withTransaction. Reads go through QueryServersCallable, and writes go
 * through the delete, sort-order, insert and update callables, all of which reach back into the
 * caches and __db held here. Multi-step changes (deleting a server, moving one up or down) go
 * through DnsServerTransactions inside withTransaction, so their steps share one transaction.
 */
package app.dnsserver;

import flow.ObservedFlow;
import kotlin.coroutines.Continuation;
import room.SqlQuery;
import room.TableObserverFlow;

import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase_Impl;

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
        // The number passed to each cache picks its SQL in SharedStatementCache.createStatement;
        // kinds 1 to 4, 7 and 8 are the ones kept in fields.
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
        // The list query takes no parameters and is built once per call of this method; its kind 0
        // callable keeps it and releases it only when finalized.
        SqlQuery query = SqlQuery.acquire("SELECT * FROM dns_servers ORDER BY sortOrder ASC", 0);
        String[] tables = {"dns_servers"};
        QueryServersCallable callable = new QueryServersCallable(this, query, 0);
        TableObserverFlow observerFlow = new TableObserverFlow(this.__db, tables, callable, null);
        return new ObservedFlow(observerFlow);
    }

    // Each call below is a suspend function: it returns its result, or COROUTINE_SUSPENDED and
    // resumes the continuation later. The database runs every one of them on its own thread.
    public final Object insert(String server, String label, boolean enabled, Continuation continuation) {
        // sortOrder is not passed in: the insert SQL sets it to one above the current maximum, or
        // 0 on an empty table, so with sortOrders 0,1,2 the new row gets 3.
        return this.__db.execute(new InsertServerCallable(this, server, label, enabled), continuation);
    }

    // A null argument keeps the stored value of its column.
    public final Object update(String server, String label, Integer sortOrder, Boolean isEnabled, int id, Continuation continuation) {
        return this.__db.execute(new UpdateServerCallable(this, server, label, sortOrder, isEnabled, id), continuation);
    }

    // Gives the server with this id, or null.
    public final Object getServerById(int id, Continuation continuation) {
        SqlQuery query = SqlQuery.acquire("SELECT * FROM dns_servers WHERE id = ?", 1);
        query.bindLong(1, id);
        // Kind 1 reads at most the first row and releases the query once done, so this query
        // object serves this one call.
        return this.__db.execute(new QueryServersCallable(this, query, 1), continuation);
    }

    public final Object deleteById(int id, Continuation continuation) {
        return this.__db.execute(new DeleteServerByIdCallable(this, id, 0), continuation);
    }

    public final Object compactSortOrder(int id, Continuation continuation) {
        // Shifts every row after this id down by one; call it while the row still exists, since
        // the SQL looks up that row's sortOrder.
        return this.__db.execute(new DeleteServerByIdCallable(this, id, 1), continuation);
    }

    public final Object increaseSortOrder(int fromSortOrder, int toSortOrder, Continuation continuation) {
        // Adds 1 to each sortOrder in the inclusive range fromSortOrder to toSortOrder, so with 1
        // and 3 the rows at 1,2,3 move to 2,3,4; decreaseSortOrder below subtracts 1 over the same
        // kind of range.
        return this.__db.execute(new SortOrderUpdateCallable(this, fromSortOrder, toSortOrder, 0), continuation);
    }

    public final Object decreaseSortOrder(int fromSortOrder, int toSortOrder, Continuation continuation) {
        return this.__db.execute(new SortOrderUpdateCallable(this, fromSortOrder, toSortOrder, 1), continuation);
    }

    public final Object deleteServerById(int id, Continuation continuation) {
        return this.__db.withTransaction(new RunInTransactionFunction(this, id), continuation);
    }

    public final Object moveServerUp(int id, int fromSortOrder, int toSortOrder, Continuation continuation) {
        return this.__db.withTransaction(new SortOrderTransactionFunction(this, id, fromSortOrder, toSortOrder, 0), continuation);
    }

    public final Object moveServerDown(int id, int fromSortOrder, int toSortOrder, Continuation continuation) {
        return this.__db.withTransaction(new SortOrderTransactionFunction(this, id, fromSortOrder, toSortOrder, 1), continuation);
    }
}
