package functions

/** A callback the guide views run on a button press. */
typealias Callback<T> = () -> T
