/*
 * Inserts one dns_servers row from a server, a label and an enabled flag, using the DAO's shared
 * insert statement inside a transaction and returning Unit.
 */
package app.dnsserver;

import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase;

public final class InsertServerCallable implements Callable {
    public final DnsServerDao_Impl dao;
    public final String server;
    public final String label;
    public final boolean enabled;

    public InsertServerCallable(DnsServerDao_Impl dao, String server, String label, boolean enabled) {
        this.dao = dao;
        this.server = server;
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public final Object call() {
        SharedStatementCache shared = this.dao.__preparedStmtOfInsert;
        DnsServerRoomDatabase dnsServerRoomDatabase = this.dao.__db;
        SQLiteStatement statement = shared.acquire();
        // The three values fill the placeholders in order. The enabled flag is stored as 1 or 0,
        // and sortOrder is left to the SQL, which computes it from the current maximum.
        statement.bindString(1, this.server);
        statement.bindString(2, this.label);
        statement.bindLong(3, this.enabled ? 1L : 0L);
        try {
            dnsServerRoomDatabase.beginTransaction();
            try {
                statement.executeInsert();
                dnsServerRoomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dnsServerRoomDatabase.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }
}
