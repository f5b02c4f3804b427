/*
 * Gives the server database its schema: one dns_servers table, created on first open, where
 * sortOrder may be null. onUpgrade does nothing, which holds while the version stays 1.
 */
package ru.karasevm.privatednstoggle.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class DnsServerRoomDatabase_Impl(context: Context) : DnsServerRoomDatabase(context) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE dns_servers (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, server TEXT NOT NULL, " +
            "label TEXT NOT NULL, sortOrder INTEGER, enabled INTEGER NOT NULL)"
    )

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
