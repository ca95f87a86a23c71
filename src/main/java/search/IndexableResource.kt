/*
 * A plain mutable record; every field starts at zero, false or null until it is assigned.
 */
package search

import java.util.Locale

/**
 * One searchable entry, as the settings search index describes it.
 */
class IndexableResource {
    var userId: Int = 0
    var locale: Locale? = null
    var enabled: Boolean = false
    var rank: Int = 0
    var xmlResId: Int = 0
    var className: String? = null
    var iconResId: Int = 0
}
