// Stand-in for the heytap Epona SDK's interceptor (under its short name in the SDK).
package com.heytap.epona;

public interface f_2 {
    void a(app.call.InterceptorChain chain);
}
