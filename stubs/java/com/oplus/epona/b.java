// Stand-in for the oplus Epona SDK's registered caller type (obfuscated name kept); only held in maps here.
package com.oplus.epona;

public interface b {
}
