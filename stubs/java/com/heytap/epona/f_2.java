// Stand-in for the heytap Epona SDK's interceptor (obfuscated name kept).
package com.heytap.epona;

public interface f_2 {
    void a(app.call.InterceptorChain chain);
}
