/*
 * Reads one string value from an installed package's manifest metadata, returning an empty string
 * when there is no metadata or no such key.
 */
package app.signature;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class MetaDataReader {
    public static String getMetaDataString(Context context, String packageName, String key) {
        BaseBundle meta = null;
        try {
            // 获取应用元数据
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
            );
            meta = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // 打印错误日志
            String msg = "Unable to fetch metadata from teh manifest " + e.getMessage();
            SignatureLog.error(msg);
            // After logging, a missing package surfaces as an unchecked exception rather than an
            // empty result.
            throw new RuntimeException("Unable to fetch metadata from teh manifest", e);
        }
        // 检查 meta 是否为 null 或不包含 key
        if (meta != null && meta.containsKey(key)) {
            // A key holding a non-string value gives null here, not the empty string.
            return meta.getString(key);
        } else {
            return "";
        }
    }
}
