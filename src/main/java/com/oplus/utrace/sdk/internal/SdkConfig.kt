/*
 * Keeps the SDK's current UTraceConfig in memory, seeding it at object init from a JSON string in
 * TracePreferences. If that string is missing or fails to parse, it falls back to a config with
 * expireTime 0, so the first refreshIfExpired call always queries. refreshIfExpired checks the
 * cached expire time, asks a content provider through querySdkConfig and querySdkProvider, and
 * swaps the cache under configLock. It then writes the result back as JSON under the same keys the
 * init block reads. coreEnabled reflects whether the last provider query produced a config.
 */
package com.oplus.utrace.sdk.internal

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.oplus.utrace.sdk.UTraceApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import model.UTraceConfig
import org.json.JSONObject
import util.TracePreferences

object SdkConfig {
    /**
     * Volatile so threads reading the config without taking configLock see the reference replaced
     * in refreshIfExpired.
     */
    @Volatile
    internal var cachedConfig: UTraceConfig

    /**
     * Set true only when the last provider query returned a config; set false when the query
     * yields nothing or no context is available.
     */
    var coreEnabled = false
    /**
     * Stays null while no candidate provider resolves, so resolution is retried on each query
     * until one is found.
     */
    private var providerAuthority: String? = null
    private var providerUri: Uri? = null
    /**
     * The array object serves only as the monitor for synchronized in refreshIfExpired.
     */
    private val configLock = arrayOf("configDataLock")

    init {
        cachedConfig = ((UTraceApp.context?.let { context ->
            "key_sdk_config_data".takeIf { key ->
                key.isNotBlank()
            }?.let { key ->
                TracePreferences.prefs(context).getString(key, "")
            }?.takeIf { data ->
                data.isNotBlank()
            }?.let { configJson ->
                runCatching {
                    // A parse error is caught by the surrounding runCatching, logged, and turned
                    // into null, which selects the expireTime 0 fallback.
                    JSONObject(configJson).let { configJson ->
                        val enabled = configJson.optBoolean(
                            "is_enabled",
                            false
                        )
                        // The window is clamped to at least 1000: a stored 500 becomes 1000, while
                        // 2000 is kept.
                        val window = configJson.optLong(
                            "overflow_window",
                            1000L
                        )
                        // A zero or negative max, for example -5, is replaced by Long.MAX_VALUE.
                        val max =
                            configJson.optLong("overflow_max", Long.MAX_VALUE)
                        // overflow_pt is kept as raw text, defaulting to the two-character string
                        // "[]".
                        val ops = configJson.optString(
                            "overflow_pt",
                            "[]"
                        )
                        // The bind window is floored at 60000: a stored 30000 becomes 60000.
                        val bindWindow = configJson.optLong(
                            "bind_window",
                            3600000L
                        )
                        // With no expire_time stored, the default is the load time, so the
                        // restored config counts as expired on the next check.
                        UTraceConfig(
                            enabled,
                            UTraceConfig.OverflowPolicy((if (window < 1000L) 1000L else window), (max.takeIf { it > 0 } ?: Long.MAX_VALUE)),
                            ops,
                            bindWindow.takeIf { it >= 60000L }
                                ?: 60000L,
                            configJson.optLong(
                                "expire_time",
                                System.currentTimeMillis()
                            )
                        )
                    }
                }.onFailure { e ->
                    e.message?.print()
                }.getOrNull()

            }
        }) ?: null).let { config ->
            config ?: UTraceConfig(expireTime = 0L)
        }

    }

    /**
     * Uses double-checked expiry: the unlocked check skips locking while the config is fresh, and
     * the locked recheck means concurrent callers query the provider only once.
     */
    fun refreshIfExpired() {
        UTraceApp.context?.let { context ->
            if (System.currentTimeMillis() > cachedConfig.expireTime) {
                // synchronized is inline, so the else-branch return exits refreshIfExpired
                // entirely, skipping the log and the persist.
                synchronized(configLock, {
                    // On a failed query it keeps the previous enabled, overflow and bind values,
                    // but leaves expireTime to the constructor's default.
                    if (System.currentTimeMillis() > cachedConfig.expireTime) {
                        (querySdkConfig(context).also { config ->
                            coreEnabled = config != null
                        } ?: UTraceConfig(
                            cachedConfig.enabled,
                            cachedConfig.overflowPolicy,
                            cachedConfig.overflowPt,
                            cachedConfig.bindWindow
                        )).let { newConfig ->
                            cachedConfig = newConfig
                        }
                    } else return
                })
                Log.i("UTrace.Sdk.SdkConfig", "queryIfExpired() receive=$cachedConfig coreState=$coreEnabled")
                // Saving with the same keys the init block parses lets a later process start
                // restore this config.
                cachedConfig.apply {
                    UTraceApp.context?.let { context ->
                        JSONObject().put("is_enabled", enabled).put(
                            "overflow_max",
                            overflowPolicy.max
                        ).put(
                            "overflow_window",
                            overflowPolicy.window
                        ).put(
                            "overflow_pt",
                            overflowPt
                        ).put(
                            "bind_window",
                            bindWindow
                        ).put(
                            "expire_time",
                            expireTime
                        ).toString().let { configJson ->
                            "key_sdk_config_data".takeIf {
                                it.isNotBlank()
                            }?.let { key ->
                                TracePreferences.prefs(context).edit().apply {
                                    putString(key, configJson)
                                    apply()
                                }
                            }
                        }
                    }
                }
            }
        } ?: run {
            // Without a context nothing is queried and the cached config is left untouched.
            coreEnabled = false
        }
    }

    /**
     * runBlocking blocks the caller while the provider call runs on Dispatchers.IO. The inner
     * runCatching turns provider errors into null, and the outer one catches failures in
     * fromBundle.
     */
    fun querySdkConfig(context: Context): UTraceConfig? {
        return runCatching {
            runBlocking {
                runCatching {
                    coroutineScope {
                        withContext(Dispatchers.IO) { context.querySdkProvider() }
                    }
                }.onFailure { e ->
                    "querySdkConfig() exception=${e.message}".print()
                }.getOrNull()
            }.also { result ->
                "querySdkConfig() result=$result".print()
            }.takeIf {
                // A null bundle gives null == false, which is false, so both null and empty
                // bundles produce null.
                it?.isEmpty == false
            }?.let { bundle ->
                UTraceConfig.fromBundle(bundle)
            }
        }.onFailure { e ->
            "querySdkConfig() exception=${e.message}".print()
        }.getOrNull()
    }

    // Resolves the first installed provider authority once and caches its content URI
    private fun Context.querySdkProvider(): Bundle? {
        if (providerUri == null) {
            if (providerAuthority == null) {
                // Candidates are tried in array order, and the first authority the package manager
                // resolves wins.
                providerAuthority = arrayOf(
                    "com.oplus.utrace.agent",
                    "com.oplus.pantanal.ums"
                ).map {
                    "$it.UTraceProvider"
                }.firstOrNull { authority ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and above need the ComponentInfoFlags overload; older releases
                        // use the deprecated int-flags overload.
                        packageManager.resolveContentProvider(
                            authority,
                            PackageManager.ComponentInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                    } != null
                }
            }
            providerUri = providerAuthority?.let { authority -> Uri.parse("""content://$authority""") }
        }
        return providerUri?.let {
            // Calls method "query_sdk_config" with an empty argument and empty extras; the
            // provider's returned Bundle, possibly null, is passed straight back.
            contentResolver.call(it, "query_sdk_config", "", Bundle())
        }
    }
}
