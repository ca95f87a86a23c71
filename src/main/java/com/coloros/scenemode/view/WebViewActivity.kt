/*
 * Activity that shows a support web page in a WebView, but only after the user has agreed to
 * internet use and any permissions named in the intent extras have been requested. onCreate reads
 * the agreement flag from the SimpleModeUtil preferences. If the flag is set, it calls
 * ensurePermissions; if not, it shows a non-cancelable agree/disagree dialog. ensurePermissions
 * either requests the missing permissions or goes straight to initViews. initViews sets up the
 * toolbar, WebView settings and clients, then loads a URL chosen by device brand. onDestroy and
 * onKeyDown rely on the initialized flag set there.
 */
package com.coloros.scenemode.view

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.scenemode.click.ClickHandler
import com.coloros.scenemode.R
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.toolbar.COUIToolbar
import config.AppConfig
import app.listeners.SwitchingListener
import app.scenemode.SceneLog
import app.simplemode.SimpleModeUtil
import ui.StatusBarHelper
import app.theme.ThemeColorUtil
import app.scenemode.ui.DefaultWebChromeClient
import app.scenemode.ui.DialogButtonListener
import app.scenemode.ui.DialogClickListener

/**
 * webView控制
 */
class WebViewActivity : AppCompatActivity() {
  /**
   * Set only in initViews. It guards onDestroy and onKeyDown, because webView and rootLayout are
   * lateinit and stay unassigned until initViews runs.
   */
  private var initialized = false
  private lateinit var webView: WebView
  lateinit var rootLayout: LinearLayout
  var dialog: AlertDialog? = null
  var preferences: SharedPreferences? = null
  var permissions: Array<String>? = null
  var appliedNavigationBarHeight = INITIAL_STATE
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    StatusBarHelper.setupStatusBar(this, true)
    AppConfig.activityTracker.add(this)

    // Lets the window draw behind the system bars with a transparent status bar; the toolbar
    // padding added in initViews keeps its content below the bar.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = ThemeColorUtil.resolveAlphaColor(
      R.attr.couiColorBackground,
      this
    )
    setContentView(R.layout.mp_web_view_activity)

    // Permission names the caller wants requested before the page loads. Null or empty means none
    // are needed.
    permissions = intent.getStringArrayExtra("permission");
    preferences = SimpleModeUtil.getPreferences(this)
    // A missing key counts as not agreed, so the dialog appears until the flag is stored as true.
    if (preferences?.getBoolean(KEY_AGREE_INTERNET, false) == true) {
      ensurePermissions(permissions)
    } else {
      // Dismisses any dialog still held from earlier before the reference is replaced.
      if (dialog?.isShowing == true) {
        dialog?.dismiss()
      }
      val builder = COUIAlertDialogBuilder(this)
      builder.n(
        getString(
          R.string.simple_mode_provate_protect_dialog_msg,
          getString(R.string.simple_mode_provate_protect_real)
        )
      )
      builder.k(R.string.simple_mode_agree, DialogButtonListener(this, 1))
      builder.i(R.string.simple_mode_disagree, DialogClickListener(this, 1))
      // Non-cancelable, so back presses or outside taps cannot close it without a button choice.
      dialog = builder.setCancelable(false).show()
    }
  }

  /**
   * Requests the whole list under code 1001 as soon as one permission is missing. If none are
   * missing, or the list is null or empty, it loads the views directly.
   */
  fun ensurePermissions(permissions: Array<String>?) {
    if (permissions.isNullOrEmpty()) {
      initViews()
      return
    }

    for (permission in permissions) {
      if (ContextCompat.checkSelfPermission(
          this,
          permission
        ) != PackageManager.PERMISSION_GRANTED
      ) {
        requestPermissions(permissions, 1001)
        return
      }
    }
    initViews()
  }

  private fun initViews() {
    initialized = true
    val actionBar = supportActionBar
    actionBar?.hide()
    // Adds the app's gap to the platform status-bar height found by resource name. Example: a 72
    // px bar plus a 24 px gap adds 96 px of top padding to the toolbar.
    val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightValue = resources.getDimensionPixelSize(statusBarHeightId) + resources
      .getDimensionPixelOffset(R.dimen.distance_statusbar_and_first_mp)
    val toolbar = findViewById<COUIToolbar>(R.id.toolbar)
    toolbar.apply {
      setNavigationIcon(R.drawable.guide_back)
      setNavigationOnClickListener(ClickHandler(this@WebViewActivity, 8))
      setPadding(
        paddingLeft,
        paddingTop + statusBarHeightValue,
        paddingRight,
        paddingBottom
      )
    }

    webView = findViewById(R.id.web_view)
    rootLayout = findViewById(R.id.web_view_root_view)

    // A transparent background lets the layout behind show until the page paints.
    webView.setBackgroundColor(0)

    val settings = webView.settings
    settings.apply {
      javaScriptEnabled = true
      useWideViewPort = true
      loadWithOverviewMode = true
      setSupportZoom(true)
      // Uses cached copies whenever they exist, even if expired, and goes to the network only when
      // nothing is cached.
      cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
      allowFileAccess = true
      domStorageEnabled = true
      defaultTextEncodingName = "utf-8"
      // 100 percent, so page text is shown at its own size.
      textZoom = INITIAL_TEXT_ZOOM
      setGeolocationEnabled(true)
    }
    webView.apply {
      webChromeClient = DefaultWebChromeClient()
      webViewClient = AppWebViewClient()
    }
    ViewCompat.setOnApplyWindowInsetsListener(rootLayout, SwitchingListener(this, 8))

    // The brand comparison ignores case, so any spelling of REALME gets the first address and
    // every other brand gets the second.
    val url = if ("REALME".equals(Build.BRAND, ignoreCase = true))
      "https://www.brand-one.example/support/services"
    else
      "https://support.brand-two.example/cn/service-center/"

    webView.loadUrl(url)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Skips cleanup if initViews never ran, because touching the lateinit webView would throw.
    if (initialized) {
      webView.apply {
        webChromeClient = null
        removeAllViews()
        destroy()
      }
      rootLayout.removeAllViews()
      window.callback = null
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Back steps through the WebView history while it has entries; otherwise it falls through to
    // the default key handling.
    if (initialized && keyCode == KeyEvent.KEYCODE_BACK) {
      if (webView.canGoBack()) {
        webView.goBack()
        return true
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Loads the views for request 1001 whatever the grant results, so the page opens even if a
    // permission is denied.
    if (requestCode == 1001) {
      initViews()
    }
  }

  private inner class AppWebViewClient() : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      // tel: links open the dialer with the number filled in instead of loading inside the page.
      if (url.startsWith("tel:")) {
        val dialerIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        startActivity(dialerIntent)
        return true
      } else if (url.startsWith("http://")) {
        var newUrl = url
        val start = url.indexOf("http://")
        if (start >= 0) {
          val end = start + "http://".length
          newUrl = url.replaceRange(start, end, "https://")
        }
        view.loadUrl(newUrl)
        return true
      } else {
        // Other schemes, https included, get the default handling.
        return super.shouldOverrideUrlLoading(view, url)
      }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onRenderProcessGone(
      view: WebView,
      detail: RenderProcessGoneDetail
    ): Boolean {
      // Only when the system reclaimed memory, not after a crash, the dead WebView is removed from
      // its parent and destroyed, and returning true keeps the app running. For a real crash,
      // returning false lets the system end the app process.
      if (!detail.didCrash()) {
        SceneLog.logErrorWithTag(
          TAG,
          "System killed the WebView rendering process to reclaim memory. Recreating..."
        )

        webView.run {
          (parent as ViewGroup).removeView(this)
          destroy()
        }
        return true
      }
      SceneLog.logErrorWithTag(TAG, "The WebView rendering process crashed!")
      return false
    }
  }

  companion object {
    private const val TAG = "WebViewActivity"
    private const val KEY_AGREE_INTERNET = "key_agree_internet"
    private const val INITIAL_TEXT_ZOOM = 100
    private const val INITIAL_STATE = 0
  }
}
