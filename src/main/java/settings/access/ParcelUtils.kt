/*
 * Converts Parcelables to and from byte arrays using a pooled Parcel, and builds id strings tagged
 * with the current process. The counter and process id are shared by every call in the process.
 */
package settings.access

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import java.util.concurrent.atomic.AtomicInteger

internal object ParcelUtils {
    /**
     * Starts at a random value from 0 to 32766, so restarted processes tend not to repeat the same
     * counter sequence.
     */
    private val idCounter: AtomicInteger = AtomicInteger((Math.random() * Short.MAX_VALUE).toInt())
    private val processId: Int by lazy {
        Process.myPid()
    }
    private val processTag: String by lazy {
        "p_${processId}"
    }

    @JvmStatic
    fun <T> unmarshall(creator: Parcelable.Creator<T>, bytes: ByteArray): T {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end of the data, so it has to be reset before
        // reading.
        parcel.setDataPosition(0)
        val obj = creator.createFromParcel(parcel)
        parcel.recycle()
        return obj
    }

    @JvmStatic
    fun marshall(parcelable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        parcelable.writeToParcel(parcel, 0)
        return parcel.marshall().also {
            parcel.recycle()
        }
    }

    // Id built from a fixed prefix, the current time, a rolling counter and the process id.
    fun generateId(): String {
        // The counter part is masked to 0..4095 and then offset to 1000..5095, so 4096 wraps back
        // to 1000. Example: counter 5 and pid 1234 give the millisecond time, then "1005", then
        // "01234". Pids longer than five digits print in full.
        return "7f000001%d%d%05d".format(
            System.currentTimeMillis(),
            idCounter.getAndIncrement().and(0xfff) + 1000,
            processId
        )
    }
}
