/*
 * Shares one compiled SQLiteStatement per SQL kind across callers. The statement for a kind is
 * compiled lazily on first use and guarded by the inUse flag. acquire hands it out when the flag
 * can be flipped from false to true and otherwise compiles a fresh statement, and release clears
 * the flag only for the cached one. Callers in this package bind every parameter after acquire,
 * since the cached statement is reused from call to call.
 */
package app.dnsserver;

import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import lambda.DispatchLambda;
import kotlin.Lazy;
import kotlin.LazyKt;

import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase;
import ru.karasevm.privatednstoggle.data.database.DnsServerRoomDatabase_Impl;

public final class SharedStatementCache {
    public final int kind;
    public final DnsServerRoomDatabase_Impl database;
    public final AtomicBoolean inUse;
    public final Lazy cachedStatement;

    public SharedStatementCache(DnsServerRoomDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
        this.inUse = new AtomicBoolean(false);
        DispatchLambda initializer = new DispatchLambda(4, this);
        this.cachedStatement = LazyKt.lazy(initializer);
    }

    // Hands out the cached statement if it is free, else compiles a fresh one
    public final SQLiteStatement acquire() {
        this.database.assertNotMainThread();
        // compareAndSet lets only one thread hold the cached statement; a second concurrent caller
        // gets its own compiled copy instead of waiting.
        return this.inUse.compareAndSet(false, true) ? (SQLiteStatement) this.cachedStatement.getValue() : createStatement();
    }

    public final SQLiteStatement createStatement() {
        String str;
        // Kinds 0 to 7 in order are delete all, delete by id, raise and lower sortOrder in a
        // range, compact after a row, set label, set server and the COALESCE update; any other
        // value gives the insert.
        switch (this.kind) {
            case 0:
                str = "DELETE FROM dns_servers";
                break;
            case 1:
                str = "DELETE FROM dns_servers WHERE id = ?";
                break;
            case 2:
                str = "UPDATE dns_servers SET sortOrder = sortOrder + 1 WHERE sortOrder >= ? AND sortOrder <= ?";
                break;
            case 3:
                str = "UPDATE dns_servers SET sortOrder = sortOrder - 1 WHERE sortOrder >= ? AND sortOrder <= ?";
                break;
            case 4:
                str = "UPDATE dns_servers SET sortOrder = sortOrder - 1 WHERE sortOrder > (SELECT sortOrder FROM dns_servers WHERE id = ?)";
                break;
            case 5:
                str = "UPDATE dns_servers SET label = ? WHERE id = ?";
                break;
            case 6:
                str = "UPDATE dns_servers SET server = ? WHERE id = ?";
                break;
            case 7:
                str = "UPDATE dns_servers SET server = COALESCE(?, server),     label = COALESCE(?, label),     sortOrder = COALESCE(?, sortOrder),     enabled = COALESCE(?, enabled) WHERE id = ?";
                break;
            default:
                str = "INSERT INTO dns_servers(server, label, sortOrder, enabled) VALUES(?, ?, COALESCE((SELECT MAX(sortOrder) + 1 FROM dns_servers), 0), ?)";
                break;
        }
        DnsServerRoomDatabase dnsServerRoomDatabase = this.database;
        dnsServerRoomDatabase.assertNotMainThread();
        // Throws when the writable database has no open transaction while a suspending transaction
        // id is recorded, as the message states; otherwise the statement is compiled on the
        // writable database.
        if (!dnsServerRoomDatabase.getOpenHelper().getWritableDatabase().inTransaction() && dnsServerRoomDatabase.suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
        return dnsServerRoomDatabase.getOpenHelper().getWritableDatabase().compileStatement(str);
    }

    public final void release(SQLiteStatement statement) {
        // This is an identity comparison, so only the cached statement clears the flag. getValue
        // cannot compile anew here, because any acquire before this either took the cached
        // statement or found it already in use.
        if (statement == this.cachedStatement.getValue()) {
            this.inUse.set(false);
        }
    }
}
