// Stand-in for the trace SDK's span record (com.oplus.utrace.lib.UTraceRecordV2): the fields one record carries.
package com.oplus.utrace.lib

data class UTraceRecordV2(
    val traceID: String?,
    val spanID: String?,
    val spanParentID: String?,
    val spanName: String,
    val startTimeOrInterval: Long,
    val endTime: Long,
    val status: Int,
    val info: String,
    val pid: Int,
    val tid: Int,
    val recordType: Int,
    val spanType: Int,
    val spanTags: Map<String, String>,
) {
    enum class Status(val value: Int) { OK(0), ERROR(1) }

    enum class RecordType(val value: Int) { NORMAL(0), ERROR(1) }
}
