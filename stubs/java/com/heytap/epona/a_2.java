// Stand-in for the heytap Epona SDK's call callback (obfuscated name kept).
package com.heytap.epona;

public interface a_2 {
    void a(h_2 response);
}
