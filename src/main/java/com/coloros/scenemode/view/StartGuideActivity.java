/*
 * Shows a guide dialog whose title and header image depend on the int extra "type". onCreate
 * clears the fullscreen flag and calls ActivityInitHelper.init before the base onCreate, then
 * checks that the guide layout has four required children and throws if one is missing. It then
 * shows a COUI alert dialog built from a second layout, fills it according to the type, and wires
 * a dismiss listener, the complete button and eatGuide to handler classes that receive this
 * activity.
 */
package com.coloros.scenemode.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.garberex.appcompat.textview.COUITextView;

import app.scenemode.click.ClickHandler;
import app.scenemode.SceneLog;
import helper.ActivityInitHelper;
import app.scenemode.ui.GuideDismissListener;
import app.scenemode.ui.GuideItemClickListener;
import views.ViewVisibilityHelper;

public final class StartGuideActivity extends BaseGuideActivity {

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        SceneLog.logDebugWithTag("StartGuideActivity", "onCreate");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityInitHelper.init(this);
        super.onCreate(bundle);
        // Every required child of the guide layout must exist, else the id of the first missing one is reported
        View root = getLayoutInflater().inflate(2131493134, null, false);
        // missingId is advanced before each check, so it always holds the id being tested; for
        // example, if 2131296567 exists but 2131296618 does not, the nesting stops with missingId
        // 2131296618 and that name is thrown.
        int missingId = 2131296567;
        if (ViewBindings.findChildViewById(root, 2131296567) != null) {
            missingId = 2131296618;
            if (ViewBindings.findChildViewById(root, 2131296618) != null) {
                missingId = 2131296620;
                if (ViewBindings.findChildViewById(root, 2131296620) != null) {
                    missingId = 2131297006;
                    if (ViewBindings.findChildViewById(root, 2131297006) != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        // Defaults to 2 when the extra is absent.
                        final int mode = getIntent().getIntExtra("type", 2);
                        // The views below come from the dialog's own layout, not from root, so
                        // each may be null and is checked before use.
                        AlertDialog dialog = new COUIAlertDialogBuilder(this).setView(2131493135).show();
                        dialog.setOnDismissListener(new GuideDismissListener(this, 2));
                        TextView guideTitle = (TextView) dialog.findViewById(2131296620);
                        ImageView headImage = (ImageView) dialog.findViewById(2131296618);
                        COUIButton completeButton = (COUIButton) dialog.findViewById(2131297006);
                        COUITextView eatGuide = (COUITextView) dialog.findViewById(2131296567);
                        ViewVisibilityHelper.update(eatGuide);
                        SceneLog.logDebugWithTag("StartGuideActivity", "type = " + mode);
                        // Any type other than 0, 1 or 2 leaves the title and image as the dialog
                        // layout defines them.
                        switch (mode) {
                            case 0:
                                if (guideTitle != null) {
                                    guideTitle.setText(getString(2131820779));
                                }
                                if (headImage != null) {
                                    headImage.setImageResource(2131231640);
                                }
                                break;
                            case 1:
                                if (guideTitle != null) {
                                    guideTitle.setText(getString(2131820660));
                                }
                                if (headImage != null) {
                                    headImage.setImageResource(2131231637);
                                }
                                break;
                            case 2:
                                if (guideTitle != null) {
                                    guideTitle.setText(getString(2131820830));
                                }
                                if (headImage != null) {
                                    headImage.setImageResource(2131231642);
                                    break;
                                }
                                break;
                        }
                        if (completeButton != null) {
                            // The listener receives the resolved type, including the default 2.
                            completeButton.setOnClickListener(new GuideItemClickListener(mode, this));
                        }
                        if (eatGuide != null) {
                            eatGuide.setOnClickListener(new ClickHandler(this, 7));
                        }
                        return;
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; it throws
        // if no resource has that id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Overrides the base value with 0, which as an ARGB colour is fully transparent.
     */
    @Override
    public final int getNavigationBarColor() {
        return 0;
    }
}
