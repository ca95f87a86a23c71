// Stand-in for the oplus Epona SDK's interceptor (under its short name in the SDK).
package com.oplus.epona;

public interface f_2 {
    void a(app.ipc.InterceptorChain chain);
}
