// Stand-in for the oplus Epona SDK's provider record; only held in maps here.
package com.oplus.epona.provider;

public final class ProviderInfo {
}
