package room

/**
 * A SELECT with its bound arguments, as DnsServerRoomDatabase.query runs it.
 */
class SqlQuery private constructor(@JvmField val sql: String, argCount: Int) {
    @JvmField
    val args = arrayOfNulls<String>(argCount)

    fun bindLong(index: Int, value: Long) {
        args[index - 1] = value.toString()
    }

    /** No pool of queries is kept, so a released query has nothing to hand back. */
    fun release() {}

    companion object {
        @JvmStatic
        fun acquire(sql: String, argCount: Int) = SqlQuery(sql, argCount)
    }
}
