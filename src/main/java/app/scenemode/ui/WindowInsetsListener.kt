/*
 * Applies the system bar insets to GuideUserPageFragment's views. The status bar height always
 * becomes the content view's top padding. With gesture navigation the bottom layout also gets it
 * as top padding; otherwise the navigation bar height becomes the content view's bottom padding.
 * The insets are returned unchanged, so child views still receive them.
 */
package app.scenemode.ui

import android.provider.Settings
import android.view.View
import android.view.WindowInsets
import app.scenemode.SceneLog

internal class WindowInsetsListener(
    private val fragment: com.coloros.scenemode.view.GuideUserPageFragment,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsets,
    ): WindowInsets {
        // getInsets with WindowInsets.Type requires API 30 or later.
        val top =
            insets.getInsets(WindowInsets.Type.statusBars()).top
        val bottom =
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        SceneLog.logDebugWithTag(
            "GuideUserPageActivity",
            "updateRootPadding: top = $top , bottom = $bottom",
        )
        // requireActivity() throws if the fragment is detached when insets arrive. If
        // navigation_mode is missing it reads as 0, which takes the non-gesture branch.
        val contentResolver = fragment.requireActivity().contentResolver
        // navigation_mode 2 is gesture navigation
        if (Settings.Secure.getInt(
                contentResolver,
                "navigation_mode",
                0,
            ) == 2
        ) {
            // In gesture mode the navigation bar inset is not applied, and both views keep their
            // existing bottom padding.
            fragment.bottomLayout.setPadding(
                fragment.bottomLayout.paddingLeft,
                top,
                fragment.bottomLayout.paddingRight,
                fragment.bottomLayout.paddingBottom,
            )
            fragment.contentView.setPadding(
                fragment.contentView.paddingLeft,
                top,
                fragment.contentView.paddingRight,
                fragment.contentView.paddingBottom,
            )
        } else {
            fragment.contentView.setPadding(
                fragment.contentView.paddingLeft,
                top,
                fragment.contentView.paddingRight,
                bottom,
            )
        }
        return insets
    }
}
