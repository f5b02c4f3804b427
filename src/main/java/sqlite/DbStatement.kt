package sqlite

import android.database.sqlite.SQLiteStatement

/**
 * A compiled statement of the server database; indexes count from 1.
 */
class DbStatement(@JvmField val delegate: SQLiteStatement) {
    fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    fun bindNull(index: Int) = delegate.bindNull(index)

    /** Takes the value first and the index second, the reverse of bindLong. */
    fun bindString(value: String, index: Int) = delegate.bindString(index, value)

    fun executeUpdateDelete() = delegate.executeUpdateDelete()
}
