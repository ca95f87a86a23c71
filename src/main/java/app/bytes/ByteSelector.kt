@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bytes

import okio.Buffer
import okio.Options
import okio.Segment

object ByteSelector {
    private val choices = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    /**
     * Walks the trie of [options] over the bytes of [buffer] and returns the index of the longest
     * matching option, -1 when nothing matches, or -2 when [selectTruncated] is set and the buffer
     * ended before the trie did.
     */
    @JvmStatic
    fun select(buffer: Buffer, options: Options, selectTruncated: Boolean): Int {
        // An empty buffer reads nothing. With selectTruncated it reports -2 for truncated,
        // otherwise -1 for no match.
        val head: Segment = buffer.head ?: return if (selectTruncated) -2 else -1
        var segment: Segment? = head

        var pos = head.pos
        var limit = head.limit
        var data = head.data

        // sb holds the longest option matched so far. nn is the read cursor into the trie array.
        var sb = -1
        var nn = 0
        loop@ do {
            val trieChar = options.trie[nn++]
            val match = options.trie[nn++]
            // -1 means no option ends at this node. Any other value replaces the shorter match.
            if (match != -1) {
                sb = match
            }

            // The bytes ran out exactly at this node, so fall through to the truncated or
            // longest-match result.
            if (segment == null) {
                break@loop
            }

            var selectChoice: Int

            // A negative trieChar marks a scan node. For example, -3 means the next three trie
            // entries must equal the next three bytes, in order.
            if (trieChar < 0) {
                val len = nn + -1 * trieChar
                // Scan: each following byte must match the trie in sequence.
                while (true) {
                    val b = data[pos++].toInt() and 0xff
                    if (b != options.trie[nn++]) {
                        return sb
                    }
                    val scanOrSelectDone = nn == len
                    if (pos == limit) {
                        segment = segment!!.next!!
                        pos = segment.pos
                        limit = segment.limit
                        data = segment.data
                        // Coming back to head means the circular segment list is used up.
                        if (segment === head) {
                            if (!scanOrSelectDone) {
                                // The buffer ended in the middle of the scan.
                                break@loop
                            }
                            segment = null
                        }
                    }
                    if (scanOrSelectDone) {
                        selectChoice = options.trie[nn]
                        break
                    }
                }
            } else {
                val b = data[pos++].toInt() and 0xff
                // Matching a single value.
                val selectLimit = nn + trieChar
                while (true) {
                    // The node's candidate bytes are exhausted without a hit.
                    if (nn == selectLimit) {
                        return sb
                    }
                    val selectValue = options.trie[nn]
                    if (b == selectValue) {
                        // Child entries sit trieChar slots after the candidate bytes, in the same
                        // order.
                        selectChoice = options.trie[nn + trieChar]
                        if (pos == limit) {
                            segment = segment!!.next!!
                            pos = segment.pos
                            limit = segment.limit
                            data = segment.data
                            if (segment === head) {
                                segment = null
                            }
                        }

                        break
                    }
                    nn++
                }
            }

            // A non-negative choice is an option index. A negative one is the negated trie offset
            // of the next node.
            if (selectChoice >= 0) {
                return selectChoice
            } else {
                nn = -selectChoice
            }
        } while (true)

        // The buffer ran out before the trie did.
        if (selectTruncated) {
            return -2
        }
        return sb
    }
}
