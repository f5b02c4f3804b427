package lang

/**
 * A value computed by initializer on first use and kept after, through kotlin's lazy.
 */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
