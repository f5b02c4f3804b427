package ru.karasevm.privatednstoggle.data.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import room.SqlQuery
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The server database over android.database.sqlite. One thread runs every DAO call, so the steps
 * of a transaction run on the thread that holds it. DnsServerRoomDatabase_Impl gives the schema.
 */
abstract class DnsServerRoomDatabase(context: Context) :
    SQLiteOpenHelper(context, "dns_servers.db", null, 1) {
    @JvmField
    val suspendingTransactionId = ThreadLocal<Int>()
    private val thread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /** Counts the finished transactions; every write runs in one. */
    val writes = MutableStateFlow(0)
    val openHelper: SQLiteOpenHelper
        get() = this

    fun beginTransaction() = writableDatabase.beginTransaction()

    fun setTransactionSuccessful() = writableDatabase.setTransactionSuccessful()

    fun endTransaction() {
        writableDatabase.endTransaction()
        if (!writableDatabase.inTransaction()) writes.value++
    }

    fun assertNotMainThread() =
        check(Looper.getMainLooper().thread != Thread.currentThread()) { "Cannot access database on the main thread" }

    fun query(query: SqlQuery): Cursor = writableDatabase.rawQuery(query.sql, query.args)

    /** Runs callable on the database thread. */
    suspend fun <T> execute(callable: Callable<T>): T = withContext(thread) { callable.call() }

    /** Runs block on the database thread inside one transaction, which a failure rolls back. */
    suspend fun <T> withTransaction(block: suspend () -> T): T = withContext(thread) {
        beginTransaction()
        try {
            block().also { setTransactionSuccessful() }
        } finally {
            endTransaction()
        }
    }
}
