package collection

import androidx.arch.core.internal.SafeIterableMap

/** A map kept in insertion order that may change while it is iterated. */
class LinkedEntryMap<K, V> : SafeIterableMap<K, V>()
