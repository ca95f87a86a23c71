/*
 * An in-memory flag, so each new process starts at false. hasAutoOpened ignores its context
 * argument.
 */
package autoopen

import android.content.Context

/** Remembers, for this process, that the auto-open action has already clicked the enter button. */
object AutoOpenRecord {
    private var autoOpened = false

    fun hasAutoOpened(context: Context): Boolean = autoOpened

    fun markAutoOpened() {
        autoOpened = true
    }

    fun clearAutoOpened() {
        autoOpened = false
    }
}
