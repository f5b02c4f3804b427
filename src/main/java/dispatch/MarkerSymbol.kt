package dispatch

/** A unique mark, told apart from every value by identity. */
class MarkerSymbol(val symbol: String) {
    override fun toString() = symbol
}
