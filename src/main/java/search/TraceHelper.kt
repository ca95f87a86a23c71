package search

/**
 * Column names of the settings search-indexables cursors.
 */
object TraceHelper {
    @JvmField
    val XML_RES_COLUMNS = arrayOf(
        "rank", "xmlResId", "className", "iconResId", "intentAction", "intentTargetPackage", "intentTargetClass"
    )

    @JvmField
    val RAW_COLUMNS = arrayOf(
        "rank", "title", "summaryOn", "summaryOff", "entries", "keywords", "screenTitle", "className",
        "iconResId", "intentAction", "intentTargetPackage", "intentTargetClass", "key", "user_id",
        "payload_type", "payload"
    )

    @JvmField
    val NON_INDEXABLE_KEYS_COLUMNS = arrayOf("key")
}
