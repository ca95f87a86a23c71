// Stand-in for the trace SDK's preference helper (util.TracePreferences): the SDK's own SharedPreferences file.
package util

import android.content.Context
import android.content.SharedPreferences

object TracePreferences {
    @JvmStatic
    fun prefs(context: Context): SharedPreferences = context.getSharedPreferences("utrace_sdk", Context.MODE_PRIVATE)
}
