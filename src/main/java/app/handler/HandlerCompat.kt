/*
 * Builds a coroutine HandlerContext over an asynchronous main-looper Handler when the object is
 * first used; if any step throws, handlerContext stays null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.handler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerContext

object HandlerCompat {

    @Volatile
    private var choreographer: Choreographer? = null

    private val handlerContext = try {
        HandlerContext(createAsyncHandler(Looper.getMainLooper()))
    } catch (error: Throwable) {
        null
    }

    @VisibleForTesting
    fun createAsyncHandler(looper: Looper): Handler {
        // Looks up the static Handler.createAsync by reflection and calls it with a null receiver.
        val constructor = Handler::class.java.getDeclaredMethod(
            "createAsync", Looper::class.java
        )
        return constructor.invoke(null, looper) as Handler
    }
}
