/*
 * Limits trace records per key with fixed time windows. checkOverflow gets a key from the record
 * through generateKey and looks up a flow rule in SdkConfig's cached config. It then counts
 * records per key in flowPoints, which keeps its state across calls on the same instance. Records
 * with no key, or no matching rule, always pass.
 */
package com.oplus.utrace.sdk.internal

import com.oplus.utrace.lib.UTraceRecordV2

internal class Overflow {

    // 根据keySpecifier获取对应的keySpecifier Value
    fun generateKey(record: UTraceRecordV2, from: FlowKeyFrom): String? {
        // 基于配置对keySpecifierValue进行获取及归一化，若返回null，说明没有匹配到Key
        return when (from) {
            FlowKeyFrom.SPAN_NAME -> {
                // spanName中带有括号时，取括号内的内容作为Key
                val spanName = record.spanName
                val start = spanName.indexOf('(')
                val end = spanName.indexOf(')')
                // For example, "load(main)" gives start 4 and end 9, so the key is "main"; a name
                // that starts with '(' or has no parentheses is used whole.
                if (start > 0 && start < spanName.length - 1 && end > 0 && end < spanName.length) {
                    spanName.substring(start + 1, end)
                } else {
                    spanName
                }
            }

            FlowKeyFrom.ERROR_CODE -> {
                // Gives the thread id as text, and only for ERROR records; other record types give
                // null.
                record.tid.toString().takeIf { record.recordType == UTraceRecordV2.RecordType.ERROR.value }
            }

            FlowKeyFrom.ERROR_INFO -> {
                val info = record.info.takeIf { record.recordType == UTraceRecordV2.RecordType.ERROR.value }
                if (info == null) {
                    null
                } else {
                    SdkConfig.refreshIfExpired()
                    // The key is the first configured rule key found inside the error info, in the
                    // map's iteration order.
                    SdkConfig.cachedConfig.flowRules.keys.firstOrNull { key -> info.contains(key) }
                }
            }
        }
    }

    /**
     * Holds window state per key; an entry is created on a key's first match and is never removed.
     */
    private val flowPoints: HashMap<String, FlowPoint> = hashMapOf()

    data class FlowPoint(
        var window: Long,
        var flow: Long,
        var isOverflow: Boolean,
        var index: Int,
    ) {
        override fun toString(): String {
            return "FlowPt(window=$window, flow=$flow, isOverflow=$isOverflow, idx=$index)"
        }
    }

    enum class FlowKeyFrom {
        SPAN_NAME,
        ERROR_CODE,
        ERROR_INFO,
    }

    // 返回true表示流量未超限，false表示流量已超限
    fun checkOverflow(record: UTraceRecordV2, from: FlowKeyFrom): Boolean {
        // 如果 flowRules 是空的，则认为流量没有超限
        SdkConfig.refreshIfExpired()
        if (SdkConfig.cachedConfig.flowRules.isEmpty()) {
            return true
        }

        // 通过keySpecifier获取唯一的globalKey/globalValue
        val globalKey = generateKey(record, from)
        if (globalKey == null) {
            // 若不能获取globalKey,则表示流量无异常
            return true
        }

        // 基于globalKey获取flowRule
        SdkConfig.refreshIfExpired()
        val flowRule = SdkConfig.cachedConfig.flowRules[globalKey]
        if (flowRule == null) {
            // 没有命中任何流量的key,则假定流量无异常
            return true
        }

        val flowPoint = flowPoints.getOrPut(globalKey) { FlowPoint(0, 0, false, from.ordinal) }

        // The window number is the current time divided by windowMs. A new point starts at window
        // 0, so a key's first check normally starts a fresh window.
        val currentWindow = (System.currentTimeMillis() / flowRule.windowMs)
        logD("fromTag= $from, flowPoint= $flowPoint, flowRule= $flowRule")
        return when {
            currentWindow != flowPoint.window -> {
                // 这里不是关键，只是恢复滑动窗口而已
                flowPoint.window = currentWindow
                flowPoint.flow = 1
                flowPoint.isOverflow = false
                true
            }
            // With maxFlow 3, the checks in one window set flow to 1, 2 and 3, and all of them
            // pass. The next check sets flow to 4 and fails, and later checks fail here until the
            // window changes.
            flowPoint.flow > flowRule.maxFlow -> {
                // 已经超限了
                flowPoint.isOverflow = true
                false
            }
            else -> {
                // 没有超限
                flowPoint.flow += 1
                val isFlowTooLarge = (flowPoint.flow > flowRule.maxFlow)
                if (isFlowTooLarge) flowPoint.isOverflow = true
                !isFlowTooLarge
            }
        }
    }
}
