/*
 * Xiaobu help page that sets up the status bar before the base onCreate, marks its window secure,
 * sets guideCompleted, and makes a tap on the toolbar act as back. applyWindowInsets then pads the
 * back arrow, toolbar and content clear of the system bars, and treats gesture navigation
 * separately.
 */
package com.coloros.scenemode.view;

import android.graphics.Insets;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garberex.appcompat.toolbar.COUIToolbar;

import app.scenemode.click.ActivityClickListener;
import ui.StatusBarHelper;

public class XiaobuPageActivity extends BaseGuideActivity {
    public AppCompatImageView backArrow;
    public COUIToolbar toolbar;
    public LinearLayout contentLayout;
    public LinearLayout navBottomLayout;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        StatusBarHelper.setupStatusBar(this, false);
        super.onCreate(bundle);
        getWindow().setStatusBarContrastEnforced(false);
        setContentView(2131493153);
        Window window = getWindow();
        if (window != null) {
            // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        guideCompleted = true;
        RelativeLayout rootLayout = (RelativeLayout)this.findViewById(2131296719);
        this.contentLayout = (LinearLayout)this.findViewById(2131297119);
        this.toolbar = (COUIToolbar)this.findViewById(2131297076);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        this.toolbar.setTitleTextColor(-1);
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                XiaobuPageActivity.this.onBackPressed();
            }
        });
        this.backArrow = (AppCompatImageView)this.findViewById(2131296688);
        this.navBottomLayout = (LinearLayout)this.findViewById(2131296718);
        // Mirrors the back arrow in right-to-left layouts and resets it otherwise.
        if (this.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            this.backArrow.setRotationY(180.0F);
        } else {
            this.backArrow.setRotationY(0.0F);
        }

        this.findViewById(2131296397).setOnClickListener(new ActivityClickListener(this, 7));
    }

    /**
     * Example: status bar top 80, navigation bar bottom 48. With gesture navigation
     * (navigation_mode 2) the bottom layout gets the 48 and contentLayout keeps its current bottom
     * padding; in other modes, or if the setting is missing and reads as 0, contentLayout gets the
     * 48 instead. Each setPadding call also zeroes the other three sides.
     */
    @Override
    public final void applyWindowInsets(@NonNull WindowInsets insets) {
        super.applyWindowInsets(insets);
        Insets statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
        int statusBarHeight = statusBarInsets.top;
        Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars());
        int bottomInset = navigationBarInsets.bottom;
        int navigationMode = Settings.Secure.getInt(this.getContentResolver(), "navigation_mode", 0);
        boolean isGestureNav = navigationMode == 2;
        int bottomPadding = bottomInset;
        if (isGestureNav) {
            this.navBottomLayout.setPadding(0, 0, 0, bottomInset);
            bottomPadding = this.contentLayout.getPaddingBottom();
        }
        // The arrow and the toolbar each take the full status bar height as top padding, 80 in the
        // example above.
        this.backArrow.setPadding(0, statusBarHeight, 0, 0);
        this.toolbar.setPadding(0, statusBarHeight, 0, 0);
        this.contentLayout.setPadding(0, 0, 0, bottomPadding);
    }
}
