/*
 * Updates one dns_servers row by id through the shared COALESCE update statement. It binds the
 * four values and the id, runs the statement in a transaction and releases it, returning Unit.
 */
package app.dnsserver;

import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase;

public final class UpdateServerCallable implements Callable {
    public final DnsServerDao_Impl dao;
    public final String server;
    public final String label;
    public final Integer sortOrder;
    public final Boolean isEnabled;
    public final int id;

    public UpdateServerCallable(DnsServerDao_Impl dao, String server, String label, Integer sortOrder, Boolean isEnabled, int id) {
        this.dao = dao;
        this.server = server;
        this.label = label;
        this.sortOrder = sortOrder;
        this.isEnabled = isEnabled;
        this.id = id;
    }

    @Override
    public final Object call() {
        SharedStatementCache shared = this.dao.__preparedStmtOfUpdate;
        DnsServerRoomDatabase dnsServerRoomDatabase = this.dao.__db;
        // Parameters 1 to 4 follow the SQL's order of server, label, sortOrder and enabled, and
        // parameter 5 is the id in the WHERE clause.
        SQLiteStatement statement = shared.acquire();
        // Null arguments leave the matching column unchanged (COALESCE)
        String serverValue = this.server;
        if (serverValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serverValue);
        }
        String labelValue = this.label;
        if (labelValue == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, labelValue);
        }
        Integer sortOrderValue = this.sortOrder;
        if (sortOrderValue == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, sortOrderValue.intValue());
        }
        Boolean enabled = this.isEnabled;
        // The Boolean becomes 1 or 0 to match how enabled is stored, and null is bound as SQL
        // NULL.
        Integer enabledValue = null;
        if (enabled != null) {
            enabledValue = Integer.valueOf(enabled.booleanValue() ? 1 : 0);
        }
        if (enabledValue == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, enabledValue.intValue());
        }
        // An id with no matching row updates nothing and raises no error. For example,
        // update(null, "Home", null, true, 7) sets row 7's label to Home and enabled to 1 and
        // keeps its server and sortOrder.
        statement.bindLong(5, this.id);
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
    }
}
