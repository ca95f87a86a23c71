/*
 * Implements several single-method callbacks in one class, each casting target to the type it
 * needs and, for page selection, also branching on mode. The remote call is forwarded to target
 * with its RemoteException logged, and page selection moves a pager to the chosen position. The
 * SQLite factory, interpolator, activity-result, window-insets and commit-content methods each
 * adapt their input into one call on or with target. Only the methods matching target's actual
 * type can run without a ClassCastException.
 */
package app.listeners

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import com.coloros.scenemode.view.SimpleModeAnimActivity
import com.coloros.scenemode.view.SimpleModeAnimPreference
import com.coloros.scenemode.view.WebViewActivity
import com.garberex.appcompat.indicator.COUIPageIndicator
import com.heytap.epona.a_2
import com.heytap.epona.e_2
import com.heytap.epona.h_2
import app.log.EponaLog

// 多接口回调，页面指示器的行为按 mode 区分
class SwitchingListener(
    val target: Any?,
    val mode: Int
) : a_2,
    ActivityResultCallback<Any?>,
    Interpolator,
    InputConnectionCompat.OnCommitContentListener,
    SupportSQLiteOpenHelper.Factory,
    COUIPageIndicator.c,
    OnApplyWindowInsetsListener {

    // 异步调用
    override fun a(call: h_2) {
        // Only RemoteException is caught; it is logged and the call is dropped, while other
        // exceptions reach the caller.
        try {
            (target as e_2).a(call)
        } catch (exception: RemoteException) {
            EponaLog.error("RemoteTransfer",
                "failed to asyncCall and exception is %s",
                exception.toString()
            )
        }
    }

    // 页面选中
    override fun b(position: Int) {
        // Mode 5 uses target as the pager itself; mode 6 and every other mode reach a pager
        // through a nullable property, so a null pager ignores the selection.
        when (mode) {
            5 -> (target as ViewPager).currentItem = position
            6 -> (target as SimpleModeAnimActivity).viewPager?.currentItem = position
            else -> (target as SimpleModeAnimPreference).viewPager?.currentItem = position
        }
    }

    // 创建 SQLite 帮助类
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Only name and callback come from the incoming configuration; the context is target, and
        // the no-backup directory and data-loss-on-recovery flags are always set true.
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(target as Context)
            .name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
    }

    // 插值计算
    override fun getInterpolation(input: Float): Float {
        // The easing is looked up from the target string on every call, and its Double result is
        // narrowed to Float.
        return Easing.getInterpolator(target as String).get(input.toDouble()).toFloat()
    }

    // 处理 Activity 结果
    override fun onActivityResult(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }

    // 应用窗口插入
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val webViewActivity = target as WebViewActivity
        val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

        // 更新根布局的底部内边距
        if (webViewActivity.appliedNavigationBarHeight != navigationBarHeight) {
            // The last applied navigation bar height is kept, so padding changes only
            // when the height changes. For example, 0 to 48 sets bottom padding to 48, and a
            // repeated 48 does nothing.
            webViewActivity.appliedNavigationBarHeight = navigationBarHeight
            webViewActivity.rootLayout.let { layout ->
                layout.setPaddingRelative(
                    layout.paddingStart,
                    layout.paddingTop,
                    layout.paddingEnd,
                    webViewActivity.appliedNavigationBarHeight
                )
            }
        }

        // The insets are returned as received, not consumed, so they still pass on to other
        // handlers.
        return insets
    }

    // 提交内容
    override fun onCommitContent(
        contentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // The read-URI grant is requested only on API 25 or later when the flag is set; if
        // requesting it throws, the content is reported as not handled.
        if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }
        val clip = ClipData(contentInfo.description, ClipData.Item(contentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(contentInfo.linkUri).setExtras(opts).build()
        // performReceiveContent returns the part that was not consumed, so null means the view
        // took everything and the method reports success.
        return ViewCompat.performReceiveContent(target as View, payload) == null
    }
}
