/*
 * Bottom-panel fragment whose buttons open help destinations: XiaobuPageActivity, the speech
 * assistant, a user manual, AssistaPageActivity, a dialer and a support web page. onCreateView
 * must run first, because it inflates the panel into g and keeps it as contentView together with
 * the host activity. The panel then calls a, which finds the buttons in contentView, gives each a
 * new ButtonClickListener and shows the manual section only when its action resolves.
 * ButtonClickListener dispatches each tap by view id, and every tap except the Xiaobu one also
 * reports an analytics event.
 */
package com.coloros.scenemode.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ThemeUtils;
import androidx.fragment.app.FragmentActivity;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.panel.COUIPanelContentLayout;
import com.garberex.appcompat.panel.COUIPanelFragment;

import app.scenemode.SceneLog;
import seedling.support.SeedlingUtils;
import kotlin.text.StringsKt;
import app.scenemode.ui.WindowInsetsListener;

public class GuideUserPageFragment extends COUIPanelFragment {

    public COUIButton operationPhoneButton;
    public View contentView;
    public FragmentActivity hostActivity;
    /**
     * Marks the Xiaobu button selected one second after a posts it; onDestroyView removes it so it
     * cannot fire on a destroyed view.
     */
    public final Runnable selectRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            GuideUserPageFragment.this.xiaobuButton.setSelected(true);
        }
    };
    public COUIButton voiceButton;
    public COUIButton xiaobuButton;
    public COUIButton userManualButton;
    public COUIButton hotlineButton;
    public COUIButton storeButton;
    public AppCompatImageView arrowImage;
    public AdaptiveRelativeLayout operationManualLayout;
    public LinearLayout bottomLayout;

    /**
     * Depends on contentView from onCreateView; each id looked up here is matched again in
     * ButtonClickListener, so changing one means changing both.
     */
    @Override // com.garberex.appcompat.panel.COUIPanelFragment
    public final void a(COUIPanelContentLayout cOUIPanelContentLayout) {
        cOUIPanelContentLayout.setLayoutAtMaxHeight(true);
        this.voiceButton = (COUIButton) this.contentView.findViewById(2131296566);
        this.xiaobuButton = (COUIButton) this.contentView.findViewById(2131296565);
        // The one-second delay is counted from when a runs, not from when the panel becomes
        // visible.
        this.xiaobuButton.postDelayed(this.selectRunnable, 1000L);
        this.userManualButton = (COUIButton) this.contentView.findViewById(2131297118);
        this.operationPhoneButton = (COUIButton) this.contentView.findViewById(2131297117);
        this.hotlineButton = (COUIButton) this.contentView.findViewById(2131297121);
        this.storeButton = (COUIButton) this.contentView.findViewById(2131297120);
        this.arrowImage = (AppCompatImageView) this.contentView.findViewById(2131296687);
        this.bottomLayout = (LinearLayout) this.contentView.findViewById(2131296718);
        this.operationManualLayout = (AdaptiveRelativeLayout) this.contentView.findViewById(2131296910);
        this.voiceButton.setOnClickListener(new ButtonClickListener());
        this.xiaobuButton.setOnClickListener(new ButtonClickListener());
        // The manual section is visible only if the manual action resolves to an exported
        // activity; no host activity, no package manager, no match, or a match that is not
        // exported all hide it.
        Context activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent("com.oplus.operationManual.TIPS_WEBVIEW");
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager != null) {
                ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
                SceneLog.logDebugWithTag("GuideUserPageActivity", "isSupportOperationManual resolveInfo : " + resolveActivity);
                if (resolveActivity != null && resolveActivity.activityInfo != null && resolveActivity.activityInfo.exported) {
                    this.operationManualLayout.setVisibility(View.VISIBLE);
                } else {
                    this.operationManualLayout.setVisibility(View.GONE);
                }
            } else {
                this.operationManualLayout.setVisibility(View.GONE);
            }
        } else {
            this.operationManualLayout.setVisibility(View.GONE);
        }
        this.userManualButton.setOnClickListener(new ButtonClickListener());
        this.operationPhoneButton.setOnClickListener(new ButtonClickListener());
        this.hotlineButton.setOnClickListener(new ButtonClickListener());
        this.storeButton.setOnClickListener(new ButtonClickListener());
        // The arrow is mirrored in a right-to-left layout and explicitly reset to 0 otherwise.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            this.arrowImage.setRotationY(180.0f);
        } else {
            this.arrowImage.setRotationY(0.0f);
        }
    }

    @Override // com.garberex.appcompat.panel.COUIPanelFragment, androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Hides f, makes d invisible while it still takes layout space, and adds the inflated
        // panel to g, which must be a FrameLayout for the cast to succeed.
        f.setVisibility(View.GONE);
        d.setVisibility(View.INVISIBLE);
        View panelView = inflater.inflate(2131493038, container, false);
        ((FrameLayout) g).addView(panelView);
        if (rootView != null) {
            // Only a non-null root gets the theme background colour and the insets listener; a
            // null root skips both and null is returned.
            rootView.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireActivity(), 2130969028));
            rootView.setOnApplyWindowInsetsListener(new WindowInsetsListener(this));
        }
        // Lookups in a search g, so they find the views of the panel just added to it.
        this.contentView = g;
        // requireActivity throws if the fragment is not attached; the stored activity is reused as
        // the Context for every click.
        this.hostActivity = requireActivity();
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        Runnable runnable = this.selectRunnable;
        if (runnable != null) {
            this.xiaobuButton.removeCallbacks(runnable);
        }
    }

    /**
     * One instance is created per button; the switch on view id picks the action, and ids not
     * listed fall to default and are ignored.
     */
    public final class ButtonClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (view.getId()) {
                // Opens the Xiaobu page explicitly and, unlike the other buttons, reports no
                // event.
                case 2131296565:
                    Intent xiaobuIntent = new Intent();
                    xiaobuIntent.setClass(GuideUserPageFragment.this.hostActivity, XiaobuPageActivity.class);
                    GuideUserPageFragment.this.startActivity(xiaobuIntent);
                    return;
                case 2131296566:
                    SeedlingUtils.startSpeechAssist(GuideUserPageFragment.this.hostActivity);
                    SeedlingUtils.reportCommonEvent(GuideUserPageFragment.this.hostActivity, "assistant_card", "detail_item_click", "voice_assistant");
                    return;
                case 2131297117:
                    Intent assistaIntent = new Intent();
                    assistaIntent.setClass(GuideUserPageFragment.this.hostActivity, AssistaPageActivity.class);
                    GuideUserPageFragment.this.startActivity(assistaIntent);
                    SeedlingUtils.reportCommonEvent(GuideUserPageFragment.this.hostActivity, "assistant_card", "detail_item_click", "operation_phone");
                    return;
                // Uses the same implicit action that a resolves before showing the manual section.
                case 2131297118:
                    Intent manualIntent = new Intent();
                    manualIntent.setAction("com.oplus.operationManual.TIPS_WEBVIEW");
                    GuideUserPageFragment.this.startActivity(manualIntent);
                    SeedlingUtils.reportCommonEvent(GuideUserPageFragment.this.hostActivity, "assistant_card", "detail_item_click", "user_manual");
                    return;
                // The brand comparison ignores case, so a Build.BRAND of "realme" or "Realme"
                // picks the first support page and any other brand picks the second.
                case 2131297120:
                    Uri storeUri = Uri.parse(StringsKt.equals("REALME", Build.BRAND, true) ? "https://www.vendor-one.example/support/services" : "https://support.vendor-two.example/cn/service-center/");
                    Intent storeIntent = new Intent("android.intent.action.VIEW", storeUri);
                    GuideUserPageFragment.this.startActivity(storeIntent);
                    SeedlingUtils.reportCommonEvent(GuideUserPageFragment.this.hostActivity, "assistant_card", "detail_item_click", "oppo_store");
                    return;
                // ACTION_DIAL only fills the number into the dialer, so the user still places the
                // call; the number is chosen by the same brand test as the store page.
                case 2131297121:
                    Uri hotlineUri = Uri.parse(StringsKt.equals("REALME", Build.BRAND, true) ? "tel:555-0101" : "tel:555-0102");
                    Intent dialIntent = new Intent("android.intent.action.DIAL", hotlineUri);
                    GuideUserPageFragment.this.startActivity(dialIntent);
                    SeedlingUtils.reportCommonEvent(GuideUserPageFragment.this.hostActivity, "assistant_card", "detail_item_click", "consumer_hotline");
                    return;
                default:
                    return;
            }
        }
    }
}
