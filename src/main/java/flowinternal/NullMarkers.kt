package flowinternal

import dispatch.MarkerSymbol

object NullMarkers {
    /** Stands for null where a flow's state can't hold null itself. */
    @JvmField
    val NULL_VALUE = MarkerSymbol("NULL")
}
