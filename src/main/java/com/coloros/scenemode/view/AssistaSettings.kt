package com.coloros.scenemode.view

import android.content.Context
import app.simplemode.SimpleModeUtil

/** The assistant page's two choices, kept in the app's preferences: the pull-up ball or the operation pattern. */
fun setAssistaBottomSliding(context: Context) {
    SimpleModeUtil.getPreferences(context)?.edit()?.putString("assista_mode", "bottom_sliding")?.apply()
}

fun setAssistaOperationPattern(context: Context) {
    SimpleModeUtil.getPreferences(context)?.edit()?.putString("assista_mode", "operation_pattern")?.apply()
}
