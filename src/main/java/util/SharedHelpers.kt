package util

import android.database.Cursor
import coroutine.Context
import kotlin.coroutines.CoroutineContext

object SharedHelpers {
    /** The index of the named column; a missing column throws IllegalArgumentException. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String) = cursor.getColumnIndexOrThrow(name)

    /** The elements of both contexts; those of second replace those of first under the same key. */
    @JvmStatic
    fun combine(first: CoroutineContext, second: CoroutineContext) = Context(first + second)
}
