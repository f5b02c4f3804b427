package androidx.lifecycle

/** A ViewModel of this app. */
abstract class b0_2 : ViewModel()
