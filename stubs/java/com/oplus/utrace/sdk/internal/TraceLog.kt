// Stand-in for the trace SDK's log helpers (com.oplus.utrace.sdk.internal logD / print).
package com.oplus.utrace.sdk.internal

import android.util.Log

fun logD(message: String) {
    Log.d("UTrace.Sdk", message)
}

fun String.print() {
    Log.i("UTrace.Sdk", this)
}
