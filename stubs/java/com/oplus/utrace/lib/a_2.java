// Stand-in for the trace SDK's connection to the trace service (com.oplus.utrace.lib.a_2), handed to UTraceManager.b_3.
package com.oplus.utrace.lib;

public class a_2 {
}
