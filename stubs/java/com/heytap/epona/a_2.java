// Stand-in for the heytap Epona SDK's call callback (under its short name in the SDK).
package com.heytap.epona;

public interface a_2 {
    void a(h_2 response);
}
