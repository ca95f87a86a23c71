/*
 * Builds one UTraceRecordV2 from a trace context and the span values captured at construction,
 * then passes it to UTraceManager.addRecord when run. The trace, span, parent IDs and span type
 * come from the context, and the stored name comes from UTraceManager.resolveName.
 */
package com.oplus.utrace.sdk.internal

import android.util.Log
import com.oplus.utrace.lib.UTraceRecordV2
import com.oplus.utrace.sdk.UTraceContextV2

internal class AddTraceRunnable(
    val context: UTraceContextV2,
    val status: UTraceRecordV2.Status,
    val spanName: String?,
    val startTime: Long,
    val endTime: Long,
    val info: String,
    val pid: Int,
    val tid: Int,
    val recordType: UTraceRecordV2.RecordType,
    val tags: Map<String, String>
) : Runnable {
    override fun run() {
        // Any exception from building or adding the record is caught and logged here rather than
        // thrown to the thread that runs it.
        runCatching {
            val record = UTraceRecordV2(
                traceID = context.traceID,
                spanID = context.current,
                spanParentID = context.parent,
                spanName = UTraceManager.resolveName(context, status, spanName),
                startTimeOrInterval = startTime,
                endTime = endTime,
                status = status.value,
                info = info,
                pid = pid,
                tid = tid,
                recordType = recordType.value,
                spanType = context.spanType,
                spanTags = tags,
            )
            UTraceManager.addRecord(record)
        }.onFailure { throwable -> Log.e("UTrace.Sdk.Manager", "addTrace error: ${throwable.message}", throwable) }
    }
}
