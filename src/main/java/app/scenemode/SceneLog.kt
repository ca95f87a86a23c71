/*
 * Sends the scene mode's log messages to Android's Log and puts "SceneMode-->" in front of each
 * one. Debug and verbose messages are written only when LOG_DEBUG is set. Warnings and errors are
 * always written. The tagged variants use the caller's tag in place of the shared app tag.
 * logError also adds the calling method's location, which it reads from the stack.
 */
package app.scenemode

import android.text.TextUtils
import android.util.Log
import feature.FeatureChecker
import com.oplus.wrapper.os.SystemProperties
import app.compat.SystemPropertiesCompat

object SceneLog {
    private const val APP_TAG: String = "com.coloros.scenemode---"
    /**
     * Read once, when the object is first used. It comes from the panic property when that feature
     * is supported, otherwise from the compat debug flag, and later property changes are not seen
     * until the process restarts.
     */
    val LOG_DEBUG: Boolean =
        if (FeatureChecker.isSupported(FeatureChecker.FEATURE_PANIC)) {
            SystemProperties.getBoolean("persist.sys.assert.panic", false)
        } else {
            SystemPropertiesCompat.getDebugFlag()
        }

    @JvmStatic fun isDebug(): Boolean = LOG_DEBUG

    @JvmStatic fun d(tag: String, debugInfo: String) = logDebugWithTag(tag, debugInfo)

    @JvmStatic fun d(debugInfo: String) = logDebug(debugInfo)

    @JvmStatic fun e(tag: String, debugInfo: String) = logErrorWithTag(tag, debugInfo)

    /**
     * Behaves like d(tag, ...): only LOG_DEBUG is checked, not the tag's own loggable level.
     */
    @JvmStatic fun logDebugIfLoggable(tag: String, debugInfo: String) = logDebugWithTag(tag, debugInfo)

    @JvmStatic fun v(debugInfo: String) {
        if (LOG_DEBUG) Log.v(APP_TAG, "SceneMode-->" + debugInfo)
    }

    @JvmStatic fun w(debugInfo: String) {
        Log.w(APP_TAG, "SceneMode-->" + debugInfo)
    }

    @JvmStatic fun logDebug(debugInfo: String) {
        if (LOG_DEBUG) {
            Log.d(APP_TAG, "SceneMode-->" + debugInfo)
        }
    }

    // Always logged; prefixed with the caller's location taken from the stack trace.
    @JvmStatic fun logError(debugInfo: String) {
        var prefix: String
        // Index 0 is logError itself and index 1 its direct caller.
        val stackTraceElement = Throwable().stackTrace[1]
        val fileName = stackTraceElement.fileName
        // With no file name, the prefix holds only the method and line, and the empty or null name
        // is printed as it is.
        if (TextUtils.isEmpty(fileName)) {
            val methodName = stackTraceElement.methodName
            val lineNumber = stackTraceElement.lineNumber
            prefix = "[" + methodName + "(" + fileName + ":" + lineNumber + ")]-"
        } else {
            prefix = "[" + fileName!!.replace(".java", ".") + stackTraceElement.methodName + "(" + stackTraceElement.fileName + ":" + stackTraceElement.lineNumber + ")]-"
        }
        Log.e(APP_TAG, "SceneMode-->" + prefix + debugInfo)
    }

    @JvmStatic fun logDebugWithTag(tag: String, debugInfo: String) {
        if (LOG_DEBUG) {
            Log.d(tag, "SceneMode-->" + debugInfo)
        }
    }

    @JvmStatic fun logErrorWithTag(tag: String, debugInfo: String) {
        Log.e(tag, "SceneMode-->" + debugInfo)
    }
}
