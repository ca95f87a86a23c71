/*
 * Supplies empty collections to Gson through ObjectConstructor, picking the concrete type from a
 * numeric code, and finds which segment of an okio SegmentedByteString holds a given byte offset
 * by binary search over its directory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.bytes

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap
import okio.SegmentedByteString

class SegmentIndex(private val type: Int) : ObjectConstructor<Any> {

    override fun construct(): Any {
        // Codes 1 to 4 give a TreeSet, ArrayDeque, ConcurrentSkipListMap or TreeMap; any other
        // code gives a LinkedTreeMap.
        return when (type) {
            1 -> TreeSet<Any>()
            2 -> ArrayDeque<Any>()
            3 -> ConcurrentSkipListMap<Any, Any>()
            4 -> TreeMap<Any, Any>()
            else -> LinkedTreeMap<Any, Any>()
        }
    }

    companion object {
        /** Returns the index of the segment that holds the byte at [pos]. */
        @JvmStatic
        fun segmentIndex(byteString: SegmentedByteString, pos: Int): Int {
            val segments = byteString.segments
            val directory = byteString.directory

            // Searching for pos + 1 among the segment end offsets makes an exact hit the segment
            // that ends right after pos; with ends 3, 7, 10, pos 2 hits index 0.
            val key = pos + 1
            var low = 0
            var high = segments.size - 1

            while (low <= high) {
                val mid = (low + high) ushr 1
                val compareValue = directory[mid]
                if (compareValue < key) {
                    low = mid + 1
                } else if (compareValue > key) {
                    high = mid - 1
                } else {
                    return mid
                }
            }

            // Not found: the insertion point is the segment index.
            val index = -low - 1
            // low is never negative, so index is always negative and inv() turns it back into low;
            // with ends 3, 7, 10, pos 3 stops at low 1.
            return if (index < 0) index.inv() else index
        }
    }
}
