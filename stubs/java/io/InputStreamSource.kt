// Stand-in for okio's internal InputStreamSource (not public in the library): an okio Source over an InputStream.
package io

import java.io.InputStream
import okio.Buffer
import okio.Source
import okio.Timeout

class InputStreamSource(private val input: InputStream, private val timeout: Timeout) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0
        timeout.throwIfReached()
        val bytes = ByteArray(minOf(byteCount, 8192L).toInt())
        val read = input.read(bytes)
        if (read == -1) return -1
        sink.write(bytes, 0, read)
        return read.toLong()
    }

    override fun timeout(): Timeout = timeout

    override fun close() = input.close()
}
