// Stand-in for the seedling card SDK's logger (com.oplus.pantanal.seedling.util.Logger).
package com.oplus.pantanal.seedling.util

import android.util.Log

object Logger {
    fun d(tag: String, message: String) { Log.d(tag, message) }
    fun i(tag: String, message: String) { Log.i(tag, message) }
    fun e(tag: String, message: String) { Log.e(tag, message) }
}
