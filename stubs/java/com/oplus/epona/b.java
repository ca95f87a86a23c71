// Stand-in for the oplus Epona SDK's registered caller type (under its short name in the SDK); only held in maps here.
package com.oplus.epona;

public interface b {
}
