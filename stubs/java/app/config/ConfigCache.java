// Stand-in for the Tingle SDK's config cache: cached entries by name and the host context.
package app.config;

import android.content.Context;
import android.util.LruCache;

public final class ConfigCache {
    public LruCache cache;
    public Context context;
}
