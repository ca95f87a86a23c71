/*
 * Static helpers for card and intent traffic, preference rows and low-level coroutine, flow and
 * byte work: gated logging, position in a preference group, event reporting, trace contexts in
 * Bundles, card-id parsing, signed-blob checks and compressed card packing. Most helpers stand
 * alone. sendIntentToUms reads the trace string that saveSecondTermTrace writes. checkKey runs
 * verifySigning, then cuts the payload and the 4 bytes before it out of the same blob; both size
 * the blob through readIntLittleEndian. The only instance state is mode, which picks the branch in
 * hasSecurityPermission. initEpona stores a mode-22 instance, so that instance takes the
 * OS-version-based branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package seedling.support

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import seedling.callback.CallBackRegistry
import kotlinx.coroutines.channels.ReceiveChannel
import com.garberex.appcompat.preference.ListSelectedItemLayout
import com.oplus.os.OplusBuild
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.convertor.ConvertorFactory
import com.oplus.pantanal.seedling.convertor.JsonToSeedlingCardOptionsConvertor
import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import com.oplus.pantanal.seedling.util.Logger
import com.oplus.pantanal.seedling.util.SeedlingTool
import com.oplus.utrace.sdk.UTraceCompat
import com.oplus.utrace.sdk.UTraceContext
import common.StatusBarHelper
import config.EponaConfig
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
import helper.EponaHelper
import okio.Source
import okio.source
import org.json.JSONArray
import org.json.JSONObject
import preference.SeedlingPreference
import rom.OplusRomCheck
import app.scenemode.SceneLog
import kotlinx.coroutines.internal.ScopeCoroutine
import app.signature.SignatureLog as DebugLog
import app.signature.SignatureHelper as SignatureUtils
import app.track.TrackReporter
import util.StringUtils
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.util.Base64
import java.util.StringTokenizer
import java.util.concurrent.CancellationException
import java.util.zip.Deflater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass

/**
 * 提供各种通用的工具方法，包括日志输出、权限检查、数据组装等。
 */
@Suppress("UNCHECKED_CAST", "SameParameterValue")
class SeedlingUtils(@JvmField val mode: Int) {

    companion object {
        /**
         * Gates logDebug, logInfo and logVerbose; logWarning ignores it.
         */
        @JvmField
        var debugEnabled: Boolean = false
        
        @JvmStatic
        fun logDebug(tag: String, message: String) {
            if (debugEnabled) {
                android.util.Log.d("SauAar", "$tag: $message")
            }
        }

        @JvmStatic
        fun logInfo(tag: String, message: String) {
            if (debugEnabled) {
                android.util.Log.i("SauAar", "$tag: $message")
            }
        }

        /**
         * Warnings are always written, under the shared tag with the caller's tag as a prefix.
         */
        @JvmStatic
        fun logWarning(tag: String, message: String) {
            android.util.Log.w("SauAar", "$tag: $message")
        }

        /**
         * Gated on debugEnabled like logDebug, but the message gets a fixed prefix instead of a
         * caller-supplied tag.
         */
        @JvmStatic
        fun logVerbose(message: String) {
            if (debugEnabled) {
                android.util.Log.v("SauAar", "SimpleModeFunctionPickFragment: $message")
            }
        }
        @JvmStatic
        fun applyPositionInGroup(view: View?, index: Int) {
            // Any other view, including null, is left untouched, so callers can pass any row view.
            if (view is ListSelectedItemLayout) {
                view.setPositionInGroup(index)
            }
        }
        @JvmStatic
        fun getAppPlatformPackage(): String {
            // The ROM check runs on every call because nothing is cached.
            if (OplusRomCheck.isOplusRom()) {
                return "com.oplus.appplatform"
            } else {
                return "com.heytap.appplatform"
            }
        }
        @JvmStatic
        fun initEpona(context: Context) {
            // Assigns config, helper and a SeedlingUtils built with mode 22 to the object returned
            // by com.oplus.epona.c.a(), then calls com.oplus.epona.c.b(context). Because mode is
            // not 17, that instance's hasSecurityPermission takes the OS-version branch.
            val config = EponaConfig()
            com.oplus.epona.c.a().e = config
            val helper = EponaHelper(context)
            com.oplus.epona.c.a().c = helper
            val utils = SeedlingUtils(22)
            com.oplus.epona.c.a().d = utils
            com.oplus.epona.c.b(context)
        }
        @JvmStatic
        fun consumeFrame(frame: Continuation<*>) {
            // 无需处理
        }
        @JvmStatic
        fun startSpeechAssist(context: FragmentActivity) {
            // Targets the service by explicit component and passes the caller's package and a
            // start_type value. It starts through startForegroundService, which needs API 26 or
            // later.
            val intent = Intent("heytap.intent.action.ACTIVATE_SPEECH_ASSIST")
            intent.component = ComponentName("com.heytap.speechassist", "com.heytap.speechassist.core.SpeechService")
            intent.putExtra("caller_package", context.packageName)
            intent.putExtra("start_type", 67108864)
            context.startForegroundService(intent)
        }
        @JvmField
        var frameInterval: Float = 0.008333334f
        @JvmField
        var fraction: Float = 0.1f
        @JvmField
        var defaultDensity: Float = 160.0f

        @JvmStatic
        fun absoluteValue(value: Float): Float {
            // Uses a single comparison: positive values come back unchanged and everything else is
            // negated, so -2.5f gives 2.5f.
            if (value > 0) {
                return value
            }
            return -value
        }
        @JvmStatic
        fun getPreferencePosition(preference: Preference): Int {
            // A preference with no parent is given 0, which is none of the four position codes.
            val group = preference.parent
            if (group == null) {
                return 0
            }
            // Only visible siblings count, so a hidden row between two rows does not split the
            // group.
            val displayed = ArrayList<Preference>()
            for (i in 0 until group.preferenceCount) {
                val child = group.getPreference(i)
                if (child.isVisible) {
                    displayed.add(child)
                }
            }
            val count = displayed.size
            var index = 0
            // If the preference is not among the visible children, index stays 0 and it is ranked
            // as the first visible entry.
            for (i in 0 until count) {
                if (preference === displayed[i]) {
                    index = i
                    break
                }
            }
            val previous = if (index > 0) displayed[index - 1] else null
            val next = if (index < count - 1) displayed[index + 1] else null
            val exists = previous != null
            // On a PreferenceScreen a neighbour joins the group only if it is a SeedlingPreference
            // whose isSeedling() is true. In any other group, every neighbour joins except a
            // PreferenceCategory.
            val isPrevious = if (group is PreferenceScreen) {
                previous is SeedlingPreference && previous.isSeedling()
            } else {
                previous !is PreferenceCategory
            }
            // 1：组内首项，2：中间项，3：末项，4：单独一项
            val position = if (exists && isPrevious) 2 else 1
            val nextExists = next != null
            val isNext = if (group is PreferenceScreen) {
                next is SeedlingPreference && next.isSeedling()
            } else {
                next !is PreferenceCategory
            }
            // Both neighbours join gives 2, only the next joins gives 1, only the previous joins
            // gives 3, and neither joins gives 4.
            if (nextExists && isNext) {
                return position
            }
            return if (position == 1) 4 else 3
        }
        @JvmStatic
        fun reportCommonEvent(context: Context?, eventId: String?, key: String?, eventValue: String) {
            SceneLog.d("SceneModeStatistics", "onCommon eventId=$eventId key=$key value=$eventValue")
            // A null key sends an empty parameter map. A failed report is logged by onFailure and
            // still yields a non-null Result.
            val result = context?.let {
                runCatching {
                    val params = HashMap<String, String>()
                    if (key != null) {
                        params[key] = eventValue
                    }
                    TrackReporter.report(it, eventId, params)
                }.onFailure {
                    SceneLog.e("SceneModeStatistics", " OplusTrack onCommon error: $it")
                }
            }
            // result is null only when context is null, because runCatching always returns a
            // Result.
            if (result == null) {
                SceneLog.e("SceneModeStatistics", "onCommon: context is null")
            }
        }
        @JvmStatic
        fun saveTraceContext(bundle: Bundle, traceCtx: UTraceContext) {
            // Stores the trace context under intent_trace_context, the same key that
            // sendIntentToUms later overwrites with the trace read from TraceHelper.
            val traceContext = UTraceCompat.writeToJsonString(traceCtx)
            bundle.putString("intent_trace_context", traceContext)
            Logger.i("TraceHelper", "saveTraceContext to bundle=$traceCtx")
        }
        @JvmStatic
        fun saveSecondTermTrace(bundle: Bundle, traceCtx: UTraceContext) {
            // sendIntentToUms reads this key back and writes the parsed context into the bundle's
            // utracecontext keys before calling the provider.
            val traceContext = UTraceCompat.writeToJsonString(traceCtx)
            bundle.putString("SecondTermTraceContext", traceContext)
            Logger.i("TraceHelper", "key=SecondTermTraceContext saveTraceContext to bundle=$traceCtx")
        }
        
        
        @JvmStatic
        fun sendIntentToUms(context: Context, bundle: Bundle): Int {
            // Returns the provider's result code, or 0 when the support check fails or the call
            // throws. Steps: check support, stamp the trace string into every intent item and into
            // the bundle, copy the second-term trace into the bundle, then call start_intents.
            val isSupport = SeedlingTool.isSupportSystemSendIntent(context, bundle)
            if (!isSupport) {
                TraceHelper.markStatus(bundle, 9200002)
                return 0
            }
            val origTrace = TraceHelper.readTrace(bundle, "105")
            val intentValueStr = bundle.getString("intentValue")
            // The array is parsed outside runCatching, so a malformed intentValue throws to the
            // caller before any provider client is acquired.
            val intentValueJSONArray = JSONArray(intentValueStr)
            // 将 trace 上下文写入每个 intent 项
            for (i in 0 until intentValueJSONArray.length()) {
                val intentItemJSONObject = intentValueJSONArray.optJSONObject(i)
                intentItemJSONObject.put("intent_trace_context", origTrace)
            }
            bundle.putString("intentValue", intentValueJSONArray.toString())
            bundle.putString("intent_trace_context", origTrace)
            Logger.i("TraceHelper", "supportSDK_send_intent_trace_context_to_ums is $origTrace")
            val contentResolver = context.contentResolver
            // If no client is returned, the safe calls below skip both the call and close.
            val client = contentResolver.acquireUnstableContentProviderClient(
                Uri.parse("content://com.oplus.pantanal.ums.IntentProvider")
            )
        
            return runCatching {
                Logger.i(
                    "SEEDLING_SUPPORT_SDK(3000001)",
                    "seedlingIntent to UMS start: " + CallBackRegistry.bundleToString(bundle)
                )
                val jsonString = bundle.getString("SecondTermTraceContext", "")
                // Only a non-null parsed context is copied into the bundle.
                val traceContext = UTraceCompat.readFromJsonString(jsonString)
                if (traceContext != null) {
                    UTraceCompat.writeToBundle(traceContext, bundle, "utracecontext", "new_utracecontext")
                }
                val result = client?.call("start_intents", null, bundle)
                client?.close()
                // A missing reply or result key reads as 0. A code of 0 records success and marks
                // the bundle; any other code records failure and is returned unchanged.
                val code = result?.getInt("result", 0) ?: 0
                if (code == 0) {
                    TraceHelper.recordSuccess(origTrace, "105")
                    TraceHelper.markStatus(bundle, 9200003)
                } else {
                    TraceHelper.recordFailure(origTrace)
                }
                code
            }.getOrElse { e ->
                client?.close()
                // On any exception the client is closed here too, the error is recorded against
                // the trace, the bundle is marked and 0 is returned.
                val error = "seedlingIntent to UMS error:" + e.message
                Logger.e("SEEDLING_SUPPORT_SDK(3000001)", error)
                TraceHelper.recordError(origTrace, "105", error)
                TraceHelper.markStatus(bundle, 9200003)
                0
            }
        }
        @JvmStatic
        fun parseCardType(cardId: String): Int {
            // Card ids split on &. This reads field 0, parseCardId reads field 1 and parseHostId
            // reads field 2, so "3&17&5" gives 3, 17 and 5. A missing field or non-number is
            // logged and yields 0.
            return runCatching {
                val tokens = cardId.split("&")
                tokens[0].toInt()
            }.onFailure {
                StringUtils.logThrowable(it, "getCardType has error ", Logger, "SEEDLING_SUPPORT_SDK(3000001)")
            }.getOrElse {
                0
            }
        }
        @JvmStatic
        fun parseHostId(cardId: String?): Int {
            return runCatching {
                // A null id fails at !! inside runCatching, so it is also logged and returns 0.
                val tokens = cardId!!.split("&")
                tokens[2].toInt()
            }.onFailure {
                StringUtils.logThrowable(it, "getHostId has error ", Logger, "SEEDLING_SUPPORT_SDK(3000001)")
            }.getOrElse {
                0
            }
        }
        @JvmStatic
        fun parseCardId(cardId: String?): Int {
            return runCatching {
                val tokens = cardId!!.split("&")
                tokens[1].toInt()
            }.onFailure {
                StringUtils.logThrowable(it, "getCardId has error ", Logger, "SEEDLING_SUPPORT_SDK(3000001)")
            }.getOrElse {
                0
            }
        }

        /**
         * Returns true only if some public key with status OK verifies the signature against a
         * message rebuilt from this package's name and signing digest, plus fields copied from the
         * blob.
         */
        @JvmStatic
        fun verifySigning(context: Context, packageName: String, encoded: String): Boolean {
            // 数据结构：[1 字节头][签名][4 字节][负载][4 字节负载长度，小端]
            val decoded = Base64.getDecoder().decode(encoded)
            val header = byteArrayOf(decoded[0])
            val version = byteArrayOf(8)
            val lengthBytes = ByteArray(4)
            // Example: a 100-byte blob ending 10 00 00 00 has payloadLength 16. The payload is
            // bytes 80..95, the extra 4 bytes are 76..79, and the signature is bytes 1..75, 100 -
            // 16 - 9 = 75 bytes.
            System.arraycopy(decoded, decoded.size - 4, lengthBytes, 0, 4)
            val payloadLength = readIntLittleEndian(lengthBytes)
            // An inconsistent length makes the array size or arraycopy throw. Those exceptions are
            // not caught in this method and reach the caller; checkKey catches them.
            val payload = ByteArray(payloadLength)
            System.arraycopy(decoded, decoded.size - payloadLength - 4, payload, 0, payloadLength)
            val extra = ByteArray(4)
            System.arraycopy(decoded, decoded.size - payloadLength - 8, extra, 0, 4)
            val signature = ByteArray(decoded.size - payloadLength - 9)
            System.arraycopy(decoded, 1, signature, 0, decoded.size - payloadLength - 9)
            // Colons are stripped from the SHA1 digest before it goes into the signed content, so
            // the blob must have been signed for this exact package name and digest.
            val digest = SignatureUtils.getSignatureHash(context, "SHA1", packageName)
            val content = StringUtils.buildSignContent(
                packageName,
                if (digest.contains(":")) digest.replace(":", "") else digest
            ).toByteArray(StandardCharsets.UTF_8)
            // The rebuilt message is header, the fixed version byte, content, the 4 extra bytes,
            // payload and the little-endian length: content.size + payloadLength + 10 bytes, e.g.
            // 50 + 16 + 10 = 76.
            val signed = ByteArray(content.size + payloadLength + 10)
            System.arraycopy(header, 0, signed, 0, 1)
            System.arraycopy(version, 0, signed, 1, 1)
            System.arraycopy(content, 0, signed, 2, content.size)
            System.arraycopy(extra, 0, signed, content.size + 2, 4)
            System.arraycopy(payload, 0, signed, content.size + 6, payloadLength)
            val lengthLittleEndian = ByteArray(4)
            // This is the inverse of readIntLittleEndian, so 16 is written as 10 00 00 00.
            lengthLittleEndian[3] = ((payloadLength shr 24) and 0xff).toByte()
            lengthLittleEndian[2] = ((payloadLength shr 16) and 0xff).toByte()
            lengthLittleEndian[1] = ((payloadLength shr 8) and 0xff).toByte()
            lengthLittleEndian[0] = (payloadLength and 0xff).toByte()
            System.arraycopy(lengthLittleEndian, 0, signed, content.size + payloadLength + 6, 4)
            return try {
                val verifier = Signature.getInstance("SHA256withECDSA")
                val publicKeys = StatusBarHelper.getPublicKeys()
                var verified = false
                // Keys without status OK are skipped. The first successful verify returns true; if
                // no key verifies, or there are none, false is returned.
                for (i in 0 until publicKeys.size) {
                    if ("OK" == publicKeys[i].status) {
                        verified = StatusBarHelper.verify(publicKeys[i].key, verifier, signed, signature)
                        if (verified) {
                            return true
                        }
                    }
                }
                verified
            } catch (e: GeneralSecurityException) {
                // Only these three exception types are logged and mapped to false; any other
                // GeneralSecurityException is rethrown.
                if (e !is NoSuchAlgorithmException && e !is SignatureException && e !is InvalidKeyException) {
                    throw e
                }
                e.printStackTrace()
                DebugLog.error("Verify signing get an exception is " + e.message)
                false
            }
        }

        @JvmStatic
        fun checkKey(context: Context, packageName: String, encoded: String): Array<ByteArray?> {
            // Failure, whether from verification or any exception, gives a one-element array
            // holding byte 0. Success gives three elements: byte 1, the payload, and the 4 bytes
            // before the payload, cut with the same offsets as verifySigning.
            val failed = arrayOf<ByteArray?>(byteArrayOf(0))
            try {
                if (!verifySigning(context, packageName, encoded)) {
                    if (DebugLog.debugEnabled) {
                        Log.i("AppPlatform.Shield", "Signature verify failed.")
                    }
                    return failed
                }
                val result = arrayOfNulls<ByteArray>(3)
                result[0] = byteArrayOf(1)
                val decoded = Base64.getDecoder().decode(encoded)
                val lengthBytes = ByteArray(4)
                System.arraycopy(decoded, decoded.size - 4, lengthBytes, 0, 4)
                val payloadLength = readIntLittleEndian(lengthBytes)
                val payload = ByteArray(payloadLength)
                result[1] = payload
                System.arraycopy(decoded, decoded.size - payloadLength - 4, payload, 0, payloadLength)
                val decodedAgain = Base64.getDecoder().decode(encoded)
                val lengthBytesAgain = ByteArray(4)
                System.arraycopy(decodedAgain, decodedAgain.size - 4, lengthBytesAgain, 0, 4)
                val payloadLengthAgain = readIntLittleEndian(lengthBytesAgain)
                val extra = ByteArray(4)
                result[2] = extra
                System.arraycopy(decodedAgain, decodedAgain.size - payloadLengthAgain - 8, extra, 0, 4)
                return result
            } catch (e: Exception) {
                DebugLog.error("Check key get exception " + e.message)
                return failed
            }
        }

        @JvmStatic
        fun readIntLittleEndian(bytes: ByteArray): Int {
            // Byte 0 is least significant, and masking with 0xff stops sign extension. So 10 00 00
            // 00 gives 16 and FF FF FF 7F gives Int.MAX_VALUE. At least 4 bytes are required.
            val low = (bytes[0].toInt() and 0xff) or
                ((bytes[1].toInt() and 0xff) shl 8) or
                ((bytes[2].toInt() and 0xff) shl 16)
            return ((bytes[3].toInt() and 0xff) shl 24) or low
        }

        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> {
            // Kotlin's default lazy mode is synchronized, so initializer runs under a lock on
            // first access and its value is cached.
            return lazy(initializer)
        }

        @JvmStatic
        fun toSource(stream: InputStream): Source {
            return stream.source()
        }

        @JvmStatic
        fun <T, R> startUndispatchedOrReturn(
            coroutine: ScopeCoroutine<T>,
            receiver: R,
            block: suspend R.() -> T
        ): Any? {
            // Runs the block at once on the caller's thread, with coroutine as its continuation. A
            // synchronous throw becomes a CompletedExceptionally state, so it completes the
            // coroutine like any other result.
            val result = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: Throwable) {
                CompletedExceptionally(e, false)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // If children are still running the caller sees suspension. If the coroutine completed
            // with an exception, its cause is thrown; otherwise the unboxed value is returned.
            val state = coroutine.makeCompletingOnce(result)
            if (state === COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            if (state is CompletedExceptionally) {
                throw state.cause
            }
            return state.unboxState()
        }

        @JvmStatic
        fun addSuppressedSafely(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when an exception is
            // suppressed into itself; the identity check avoids that.
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun <T> appendElement(builder: StringBuilder, element: T, transform: ((T) -> CharSequence)?) {
            // Order matters. A transform wins; null and CharSequence append directly, with null
            // appending the text null. Char appends as a character rather than its code, and
            // anything else uses toString.
            when {
                transform != null -> builder.append(transform(element))
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        @JvmStatic
        fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            // A zero byteCount returns true. Ranges past either array's end throw
            // ArrayIndexOutOfBoundsException instead of returning false.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun castOrThrow(kClass: KClass<*>, value: Any?) {
            // isInstance is false for null, so a null value always throws.
            if (!kClass.isInstance(value)) {
                throw ClassCastException("Value cannot be cast to " + kClass.qualifiedName)
            }
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // OR-ing offset and byteCount is negative if either one is, so one test covers both
            // signs. Example: size 10, offset 4, byteCount 7 throws because 10 - 4 = 6 < 7, while
            // byteCount 6 passes.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        suspend fun <T> emitAll(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
            // 此类收集器直接拒绝
            if (collector is ThrowingCollector) {
                throw NullPointerException()
            }
            try {
                // Elements are emitted in arrival order until the channel closes. Each emit
                // suspends until the collector has taken the element.
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (e: Throwable) {
                // With consume set, a failure cancels the channel with the failure itself if it is
                // a CancellationException, otherwise with a new one carrying it as cause. The
                // original is rethrown either way.
                if (consume) {
                    val cancellation = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) }
                    channel.cancel(cancellation)
                }
                throw e
            }
            if (consume) {
                // On normal completion the channel is cancelled without a cause, so nothing else
                // can receive from it.
                channel.cancel(null)
            }
        }

        @JvmStatic
        fun tokenize(text: String, delimiters: String): ArrayList<String> {
            val list = ArrayList<String>()
            // Each character of delimiters is a separator and empty tokens are dropped: "a,,b"
            // with "," gives [a, b], and empty text gives an empty list.
            val tokenizer = StringTokenizer(text, delimiters)
            while (tokenizer.hasMoreTokens()) {
                list.add(tokenizer.nextToken())
            }
            return list
        }

        @JvmStatic
        fun splitTokens(text: String, delimiters: String): ArrayList<String> {
            val list = ArrayList<String>()
            val tokenizer = StringTokenizer(text, delimiters)
            while (tokenizer.hasMoreTokens()) {
                list.add(tokenizer.nextToken())
            }
            return list
        }
    }

    /**
     * A null context always yields false. Mode 17 checks only one permission name; any other mode
     * picks one of two names by OS version.
     */
    fun hasSecurityPermission(context: Context?): Boolean {
        when (mode) {
            17 -> {
                if (context == null) {
                    return false
                }
                // checkCallingPermission answers for the IPC caller currently being served and
                // returns denied when no incoming IPC is in progress.
                return context.checkCallingPermission("com.oplus.permission.safe.SECURITY") == PackageManager.PERMISSION_GRANTED
            }
            else -> {
                if (context == null) {
                    return false
                }
                // If reading the OS version fails, the older platform is assumed, which selects
                // the second permission name.
                val isNewPlatform = runCatching {
                    (OplusBuild.getOplusOSVERSION() >= 22)
                }.getOrDefault(false)
                if (isNewPlatform) {
                    return context.checkCallingPermission("com.oplus.permission.safe.SECURITY") == PackageManager.PERMISSION_GRANTED
                } else {
                    return context.checkCallingPermission("com.oppo.permission.safe.SECURITY") == PackageManager.PERMISSION_GRANTED
                }
            }
        }
    }

    fun buildByteData(card: SeedlingCard, uiData: JSONObject?, seedlingCardOptions: SeedlingCardOptions?): ByteArray {
        val jsonObject = JSONObject()
        // elapsedRealtimeNanos counts from boot, including sleep, so the timestamp orders updates
        // but is not wall-clock time.
        val timeStamp = SystemClock.elapsedRealtimeNanos()
        jsonObject.put("timestamp", timeStamp)
        if (seedlingCardOptions != null) {
            val optionsObject = ConvertorFactory
                .get(JsonToSeedlingCardOptionsConvertor::class.java)
                .from(seedlingCardOptions) as JSONObject?
            if (optionsObject != null) {
                jsonObject.put("options", optionsObject)
            }
        }
        // This log runs before ui_data is added, so it shows only the timestamp and options.
        Logger.i("SEEDLING_SUPPORT_SDK(3000001)", StatusBarHelper.describeCard(card) + " options = " + jsonObject)
        if (uiData != null) {
            jsonObject.put("ui_data", uiData)
        }
        val jsonString = jsonObject.toString()
        Logger.i("SEEDLING_SUPPORT_SDK(3000001)", "buildByteData#card = $card")
        val length = jsonString.length
        // The threshold counts UTF-16 characters, not bytes. A 1500-character string is sent raw
        // with compress 0. A 5000-character one is deflated, Base64-encoded without padding and
        // sent with compress 1. Above 20000 characters only an error is logged; the data is still
        // built and returned.
        val (originData, compress) = if (length >= 2000) {
            if (length > 20000) {
                Logger.e(
                    "SEEDLING_SUPPORT_SDK(3000001)",
                    "checkDataSizeAllow error:not allow to post data of size over 20000 Bytes"
                )
            }
            Logger.d("StringCompressor", "- enCompress source size is ${jsonString.length}")
            val deflater = Deflater(Deflater.BEST_COMPRESSION)
            deflater.setInput(jsonString.toByteArray(Charsets.UTF_8))
            deflater.finish()
            val output = ByteArrayOutputStream(512)
            val buffer = ByteArray(512)
            // Each deflate call fills at most 512 bytes. The loop repeats until finished() is
            // true, because finish() only marks the end of input and produces no output itself.
            while (!deflater.finished()) {
                output.write(buffer, 0, deflater.deflate(buffer))
            }
            // end() frees the Deflater's native memory once all output has been taken.
            deflater.end()
            val compressed = android.util.Base64.encodeToString(output.toByteArray(), android.util.Base64.NO_PADDING)
            Pair(compressed, 1)
        } else {
            Logger.d("SEEDLING_SUPPORT_SDK(3000001)", "no need to compress origin source size is ${jsonString.length}")
            Pair(jsonString, 0)
        }
        val cardId = card.cardId
        Logger.i("SEEDLING_SUPPORT_SDK(3000001)", "use json to encode")
        // The outer JSON always carries cardId, data, the compress flag and forceChangeCardUI set
        // to true. compress tells a reader whether data holds raw JSON or Base64 deflated bytes.
        val internalCardJson = JSONObject()
        internalCardJson.put("cardId", cardId)
        internalCardJson.put("data", originData)
        internalCardJson.put("compress", compress)
        internalCardJson.put("forceChangeCardUI", true)
        val editData = internalCardJson.toString()
        return editData.toByteArray(Charsets.UTF_8)
    }
}
