package androidx.lifecycle

object J_2 {
    /** LiveData's mark for "no value waiting to be posted". */
    @JvmField
    val k: Any = LiveData.NOT_SET
}
