/*
 * Runs a prepared SqlQuery against the database and maps the resulting rows to DnsServer objects.
 * Kind 0 turns every row into a list and keeps its query, releasing it only in finalize. Every
 * other kind reads only the first row, returns null when there is none, and releases its query in
 * the same finally block that closes the cursor. The DAO builds kind 0 for its observed list of
 * servers and kind 1 for a lookup by id.
 */
package app.dnsserver;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.DnsServer;
import room.SqlQuery;
import util.SharedHelpers;

public final class QueryServersCallable implements Callable {
    /**
     * 0 selects list mode; any other value selects single-row mode, and kinds 1, 2, 3 and above
     * run identical code.
     */
    public final int kind;
    public final DnsServerDao_Impl dao;
    /**
     * The caller binds any parameters before building this callable, and the callable releases the
     * query.
     */
    public final SqlQuery statement;

    public QueryServersCallable(DnsServerDao_Impl dao, SqlQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    // The list query is reused by its flow, so its statement is only released here
    @Override
    public void finalize() throws Throwable {
        // Single-row kinds have already released their query in call, so for them this only runs
        // Object's finalizer.
        switch (this.kind) {
            case 0:
                this.statement.release();
                break;
            default:
                super.finalize();
                break;
        }
    }

    @Override
    public final Object call() {
        Cursor cursor;
        Integer sortOrder;
        Object dnsServer;
        switch (this.kind) {
            case 0:
                // The cursor is closed in finally whether mapping succeeds or throws, but the
                // query is not released here, so the callable stays usable for another call.
                cursor = this.dao.__db.query(this.statement);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow fails if the result lacks any of the five columns, so
                    // a schema mismatch surfaces here instead of as misread data.
                    int idColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                    int serverColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "server");
                    int labelColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "label");
                    int enabledColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "enabled");
                    int sortOrderColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "sortOrder");
                    // The list is sized from the row count; an empty table yields an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String server = cursor.getString(serverColumn);
                        String label = cursor.getString(labelColumn);
                        // enabled is stored as an integer, so any nonzero value reads as true.
                        boolean enabled = cursor.getInt(enabledColumn) != 0;
                        // sortOrder may be NULL in the table and is then kept as a null Integer
                        // rather than a number.
                        if (cursor.isNull(sortOrderColumn)) {
                            sortOrder = null;
                        } else {
                            sortOrder = Integer.valueOf(cursor.getInt(sortOrderColumn));
                        }
                        // Rows are added in cursor order, which for the DAO's list query is
                        // ascending sortOrder.
                        arrayList.add(new DnsServer(id, server, label, enabled, sortOrder));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            case 1:
                // Uses the same column mapping as the list branch, but positions the cursor with
                // moveToFirst instead of a loop.
                cursor = this.dao.__db.query(this.statement);
                try {
                    int idColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                    int serverColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "server");
                    int labelColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "label");
                    int enabledColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "enabled");
                    int sortOrderColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "sortOrder");
                    // Only the first row is read; with no match the result is null, and any
                    // further rows are ignored.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        String server = cursor.getString(serverColumn);
                        String label = cursor.getString(labelColumn);
                        boolean enabled = cursor.getInt(enabledColumn) != 0;
                        if (cursor.isNull(sortOrderColumn)) {
                            sortOrder = null;
                        } else {
                            sortOrder = Integer.valueOf(cursor.getInt(sortOrderColumn));
                        }
                        dnsServer = new DnsServer(id, server, label, enabled, sortOrder);
                    } else {
                        dnsServer = null;
                    }
                    return dnsServer;
                } finally {
                    cursor.close();
                    // Released after the cursor closes, on success or failure, so this query
                    // object serves exactly one call.
                    this.statement.release();
                }
            // This branch and the ones below repeat kind 1 step for step: first row or null, then
            // the cursor is closed and the query released.
            case 2:
                cursor = this.dao.__db.query(this.statement);
                try {
                    int idColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                    int serverColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "server");
                    int labelColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "label");
                    int enabledColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "enabled");
                    int sortOrderColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "sortOrder");
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        String server = cursor.getString(serverColumn);
                        String label = cursor.getString(labelColumn);
                        boolean enabled = cursor.getInt(enabledColumn) != 0;
                        if (cursor.isNull(sortOrderColumn)) {
                            sortOrder = null;
                        } else {
                            sortOrder = Integer.valueOf(cursor.getInt(sortOrderColumn));
                        }
                        dnsServer = new DnsServer(id, server, label, enabled, sortOrder);
                    } else {
                        dnsServer = null;
                    }
                    return dnsServer;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            case 3:
                cursor = this.dao.__db.query(this.statement);
                try {
                    int idColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                    int serverColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "server");
                    int labelColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "label");
                    int enabledColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "enabled");
                    int sortOrderColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "sortOrder");
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        String server = cursor.getString(serverColumn);
                        String label = cursor.getString(labelColumn);
                        boolean enabled = cursor.getInt(enabledColumn) != 0;
                        if (cursor.isNull(sortOrderColumn)) {
                            sortOrder = null;
                        } else {
                            sortOrder = Integer.valueOf(cursor.getInt(sortOrderColumn));
                        }
                        dnsServer = new DnsServer(id, server, label, enabled, sortOrder);
                    } else {
                        dnsServer = null;
                    }
                    return dnsServer;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            default:
                cursor = this.dao.__db.query(this.statement);
                try {
                    int idColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                    int serverColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "server");
                    int labelColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "label");
                    int enabledColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "enabled");
                    int sortOrderColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "sortOrder");
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        String server = cursor.getString(serverColumn);
                        String label = cursor.getString(labelColumn);
                        boolean enabled = cursor.getInt(enabledColumn) != 0;
                        if (cursor.isNull(sortOrderColumn)) {
                            sortOrder = null;
                        } else {
                            sortOrder = Integer.valueOf(cursor.getInt(sortOrderColumn));
                        }
                        dnsServer = new DnsServer(id, server, label, enabled, sortOrder);
                    } else {
                        dnsServer = null;
                    }
                    return dnsServer;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
        }
    }
}
