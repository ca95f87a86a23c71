// Stand-in for the oplus Epona SDK's interceptor (obfuscated name kept).
package com.oplus.epona;

public interface f_2 {
    void a(app.ipc.InterceptorChain chain);
}
