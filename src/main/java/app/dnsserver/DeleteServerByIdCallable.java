/*
 * Runs one of two single-statement writes against dns_servers for a given id, picked by kind: 0
 * deletes that row, and any other value shifts down the sortOrder of every row ranked after it.
 * Each branch takes a statement from the DAO's shared cache, binds the id, runs it inside a
 * database transaction and hands the statement back, returning Unit.
 */
package app.dnsserver;

import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase;

public final class DeleteServerByIdCallable implements Callable {
    public final int kind;
    public final DnsServerDao_Impl dao;
    public final int id;

    public DeleteServerByIdCallable(DnsServerDao_Impl dao, int id, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        // The compacting branch needs the row to still exist, because its subquery reads that
        // row's sortOrder. Once the row is gone the subquery yields NULL and no row matches. With
        // sortOrders 0,1,2,3 and the row at 1, rows 2 and 3 become 1 and 2.
        switch (this.kind) {
            case 0:
                DnsServerRoomDatabase dnsServerRoomDatabase = this.dao.__db;
                SharedStatementCache shared = this.dao.__preparedStmtOfDeleteById;
                SQLiteStatement statement = shared.acquire();
                statement.bindLong(1, this.id);
                try {
                    dnsServerRoomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        dnsServerRoomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        dnsServerRoomDatabase.endTransaction();
                    }
                } finally {
                    shared.release(statement);
                }
            default:
                SharedStatementCache shared2 = this.dao.__preparedStmtOfCompactSortOrder;
                DnsServerRoomDatabase dnsServerRoomDatabase2 = this.dao.__db;
                SQLiteStatement statement2 = shared2.acquire();
                statement2.bindLong(1, this.id);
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
