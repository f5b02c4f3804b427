package util

import android.database.Cursor

object SharedHelpers {
    /** The index of the named column; a missing column throws IllegalArgumentException. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String) = cursor.getColumnIndexOrThrow(name)
}
