/*
 * Shifts the sortOrder of every dns_servers row whose sortOrder lies between fromSortOrder and
 * toSortOrder, both inclusive: kind 0 adds 1 and any other kind subtracts 1. Each branch binds the
 * two bounds to its cached statement, runs it in a transaction and releases the statement,
 * returning Unit.
 */
package app.dnsserver;

import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase;

public final class SortOrderUpdateCallable implements Callable {
    public final int kind;
    public final DnsServerDao_Impl dao;
    public final int fromSortOrder;
    public final int toSortOrder;

    public SortOrderUpdateCallable(DnsServerDao_Impl dao, int fromSortOrder, int toSortOrder, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.fromSortOrder = fromSortOrder;
        this.toSortOrder = toSortOrder;
    }

    @Override
    public final Object call() {
        // With fromSortOrder 2 and toSortOrder 4, kind 0 turns 2,3,4 into 3,4,5 and the other kind
        // turns them into 1,2,3. If from is greater than to, no row matches and nothing changes.
        switch (this.kind) {
            case 0:
                SharedStatementCache shared = this.dao.__preparedStmtOfIncreaseSortOrder;
                DnsServerRoomDatabase dnsServerRoomDatabase = this.dao.__db;
                SQLiteStatement statement = shared.acquire();
                statement.bindLong(1, this.fromSortOrder);
                statement.bindLong(2, this.toSortOrder);
                try {
                    dnsServerRoomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // endTransaction without this call rolls the update back, so a failing
                        // executeUpdateDelete leaves the table unchanged.
                        dnsServerRoomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        dnsServerRoomDatabase.endTransaction();
                    }
                } finally {
                    // Runs after the transaction ends, on success or failure, so the cached
                    // statement is freed even on error.
                    shared.release(statement);
                }
            default:
                SharedStatementCache shared2 = this.dao.__preparedStmtOfDecreaseSortOrder;
                DnsServerRoomDatabase dnsServerRoomDatabase2 = this.dao.__db;
                SQLiteStatement statement2 = shared2.acquire();
                statement2.bindLong(1, this.fromSortOrder);
                statement2.bindLong(2, this.toSortOrder);
                try {
                    dnsServerRoomDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        dnsServerRoomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        dnsServerRoomDatabase2.endTransaction();
                    }
                } finally {
                    shared2.release(statement2);
                }
        }
    }
}
