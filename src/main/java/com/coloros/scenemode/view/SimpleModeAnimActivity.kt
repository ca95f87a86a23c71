/*
 * Shows the simple mode guide as a dialog holding a three-page carousel, a page indicator and an
 * enter button, unless the state reader returns 1, in which case it opens
 * SimpleModeExitDialogActivity and finishes. onCreate builds the dialog and pages, wires the pager
 * and indicator to this activity as listeners, and then starts an update check, either through the
 * shared UpdateCoordinator's handler or through a local UpdateCheckTask. The companion fields are
 * static and outlive each instance: sNightMode lets onConfigurationChanged detect a theme flip,
 * sKillProcessOnDestroy makes onDestroy kill the process, and sLastLaunchTimeMs throttles the exit
 * dialog. The receiver and settings observer registered in onCreate are released in onDestroy, and
 * onResume may click the enter button for an auto-open intent.
 */
package com.coloros.scenemode.view

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import helper.ActivityInitHelper
import autoopen.AutoOpenRecord
import com.coloros.scenemode.simplemode.SimplemodeApplication
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.dialog.widget.COUIAlertDialogMaxLinearLayout
import com.garberex.appcompat.indicator.COUIPageIndicator
import com.oplus.widget.OplusViewPager
import app.scenemode.click.ActivityClickListener
import app.scenemode.ui.GuideDismissListener
import app.listeners.SwitchingListener
import app.scenemode.SceneLog
import app.scenemode.SimpleModeSwitchHelper
import seedling.support.SeedlingUtils
import selfupdate.UpdateParams
import state.SimpleModeStateReader
import updateservice.UpdateCoordinator
import updateservice.UpdateDialogConfig
import updatetask.UpdateCheckTask
import java.lang.ref.WeakReference
import java.util.Locale

class SimpleModeAnimActivity : BaseGuideActivity(), OplusViewPager.OnPageChangeListener,
    CarouselViewPager.ViewChangedListener {

    companion object {
        private const val TAG = "SimpleModeAnimActivityTag"
        /**
         * Bundle key that onSaveInstanceState writes and onCreate reads back into currentPager.
         */
        private const val SELECT_PAGER = "key_current_select_pager"
        /**
         * Night mode as of the last onCreate or config-triggered relaunch; onConfigurationChanged
         * compares the current mode with it.
         */
        private var sNightMode = false
        /**
         * Set by finishAndKill and reset in onCreate; onDestroy kills the app's own process when
         * it is true.
         */
        private var sKillProcessOnDestroy = false
        /**
         * Time the state-1 branch last opened the exit dialog; it is updated only when the dialog
         * is actually opened.
         */
        private var sLastLaunchTimeMs: Long = 0
    }

    /**
     * Created on first access, which is the registration in onCreate; onDestroy unregisters the
     * same instance.
     */
    private val finishReceiver: BroadcastReceiver? by lazy { SimpleModeAnimReceiver(this) }
    private var dialog: AlertDialog? = null
    private var pageIndicator: COUIPageIndicator? = null
    var viewPager: CarouselViewPager? = null
    private var adapter: CarouselViewPager.ViewsPagerAdapter? = null
    /**
     * Dot position given to the indicator; it is 0, or the last index in right-to-left layouts.
     */
    private var currentPosition = 0
    private val pageViews = ArrayList<View>()
    /**
     * Pager item to show: 0 on a fresh start, or the value restored from the saved bundle.
     */
    private var currentPager = 0
    private val offscreenPageLimit = 2
    private var enterButton: TextView? = null
    var lastClickTime = 0L
    /**
     * Set only when onConfigurationChanged relaunches the activity; it makes onDestroy leave the
     * settings observer registered.
     */
    var nightModeChanged = false

    /**
     * The three arrays are parallel by index; the page loop walks imageResIds, so a shorter title
     * or description array would throw.
     */
    private val titleResIds = intArrayOf(
        R.string.sm_guide_page_title_1,
        R.string.sm_guide_page_title_2,
        R.string.sm_guide_page_title_3
    )

    private val descResIds = intArrayOf(
        R.string.sm_guide_page_desc_1,
        R.string.sm_guide_page_desc_2,
        R.string.sm_guide_page_desc_3
    )

    private val imageResIds = arrayOf(
        R.drawable.sm_guide_page_image_1,
        R.drawable.sm_guide_page_image_2,
        R.drawable.sm_guide_page_image_3,
    )

    /**
     * Every ordinary finish plays the exit-down animation; finishAndKill calls super.finish so the
     * animation is not applied twice.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.sm_exit_down_anim)
    }

    /**
     * Differs from finish only by the static kill flag, which makes onDestroy end the process
     * after its cleanup.
     */
    fun finishAndKill() {
        super.finish()
        SceneLog.d(TAG, "finishKill")
        overridePendingTransition(0, R.anim.sm_exit_down_anim)
        sKillProcessOnDestroy = true
    }

    /**
     * Picks one of four texts: while changing, enable chooses the on or off loading text;
     * otherwise enable=true shows the switch-off guide and false shows the open guide.
     */
    fun refreshButton(enable: Boolean, isChanging: Boolean) {
        SceneLog.d(TAG, "refreshButton enable=$enable isChanging=$isChanging")
        enterButton?.apply {
            if (isChanging) {
                setText(if (enable) R.string.sm_switch_on_loading else R.string.sm_switch_off_loading)
            } else {
                setText(if (enable) R.string.sm_switch_off_guide else R.string.sm_open_btn_guide)
            }
        }
    }

    override fun onViewChanged() {
        SceneLog.d(TAG, "onViewMoved")
    }

    /**
     * Request 100 with result 200 only resets lastClickTime; 100 with 1002 resets it and finishes
     * with a process kill; 101 with 1002 finishes with a process kill.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SceneLog.d(
            TAG,
            "onActivityResult requestCode = $requestCode ，resultCode =$resultCode"
        )
        if (requestCode == 100 && resultCode == 200) {
            lastClickTime = 0
        }
        if (requestCode == 100 && resultCode == 1002) {
            lastClickTime = 0
            finishAndKill()
        }
        if (requestCode == 101 && resultCode == 1002) {
            finishAndKill()
        }
    }

    /**
     * Acts only while the guide dialog is showing; otherwise a configuration change leaves this
     * activity alone.
     */
    override fun onConfigurationChanged(cfg: Configuration) {
        SceneLog.d(TAG, "onConfigurationChanged cfg=$cfg")
        super.onConfigurationChanged(cfg)
        nightModeChanged = false
        val isNightMode =
            ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        // For example, created in light mode (sNightMode=false) and now switched to dark gives
        // true.
        val isNightModeChanged = (sNightMode != isNightMode)
        if (this.dialog?.isShowing == true) {
            val disable = !SimpleModeSwitchHelper.isSimpleModeActive(this)
            SceneLog.d(
                TAG,
                "onConfigurationChanged nightChanged=$isNightModeChanged, oldDisable: $disable"
            )
            // The relaunch also happens without a theme change when simple mode is not active.
            if (isNightModeChanged || disable) {
                SceneLog.d(
                    TAG,
                    "onConfigurationChanged recreate Activity for config change"
                )
                val intent = Intent(this, SimpleModeAnimActivity::class.java)
                // The flag is set before finishAndKill so that onDestroy skips
                // unregisterSettingsObserver for this relaunch.
                nightModeChanged = true
                sNightMode = isNightMode
                dialog?.dismiss()
                finishAndKill()
                startActivity(intent)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The fullscreen flag is cleared and the init helper runs before super.onCreate.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        ActivityInitHelper.init(this)
        super.onCreate(bundle)
        sNightMode =
            ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        // Registration happens before every early return, so the unregister in onDestroy always
        // has a matching registration.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(finishReceiver!!, IntentFilter("finish_activity"))
        guideCompleted = true
        // Clears a kill request that a previous instance may have left in the static flag.
        sKillProcessOnDestroy = false
        // On fold screens the guide is never shown, and the process is killed when this activity
        // is destroyed.
        if (SimplemodeApplication.isFoldScreen(this)) {
            SceneLog.d(TAG, "onCreate isFoldScreen return")
            finishAndKill()
            return
        }
        // State 1 redirects to the exit dialog. Example: if it was last opened at t=10000 ms, a
        // launch at 10500 is 500 ms later (under 800) and only finishes, while a launch at 10900
        // opens it and records 10900.
        when (SimpleModeStateReader.readState(this)) {
            1 -> {
                val now = System.currentTimeMillis()
                if (now - sLastLaunchTimeMs < 800L) {
                    SceneLog.d(TAG, "onCreate isLaunchExitTImeMs return")
                    finish()
                    return
                }
                sLastLaunchTimeMs = now
                startActivity(Intent(this, SimpleModeExitDialogActivity::class.java))
                finish()
            }
            else -> {
                overridePendingTransition(0, 0)
                setContentView(R.layout.simple_mode_guide)
                // Resets the load flag, records settings and registers the observer that onDestroy
                // unregisters.
                SimpleModeSwitchHelper.loadDone.set(false)
                SimpleModeSwitchHelper.recordSettingsEarlier(this)
                SimpleModeSwitchHelper.registerSettingsObserver(this)
                // Only a fresh start clears the auto-open record; when the from_notification extra
                // is set it also reports a notification event, and any exception from that is
                // logged and ignored.
                if (bundle == null) {
                    currentPager = 0
                    AutoOpenRecord.clearAutoOpened()
                    intent?.let {
                        try {
                            if (it.getBooleanExtra("from_notification", false)) {
                                SeedlingUtils.reportCommonEvent(
                                    this,
                                    "notification_open",
                                    null,
                                    "0"
                                )
                            }
                        } catch (ex: Exception) {
                            SceneLog.e(TAG, "onCreate Exception $ex")
                        }
                    }
                } else {
                    currentPager = bundle.getInt(SELECT_PAGER, 0)
                    SceneLog.d(
                        TAG,
                        "onActivityCreated currentSelectPager = $currentPager"
                    )
                }

                // The dialog is shown first, because each child view below is looked up through
                // it.
                val builder = COUIAlertDialogBuilder(this).apply {
                    setView(R.layout.simple_guide_dialog)
                }
                val guideDialog = builder.show()
                val container =
                    guideDialog.findViewById<View>(R.id.container) as? COUIAlertDialogMaxLinearLayout
                // Caps the dialog at the window height minus the top and bottom system-bar insets,
                // visible or not; for example, 2400 - 100 - 60 = 2240 px.
                container?.apply {
                    val windowMetrics = windowManager.currentWindowMetrics
                    val insets = windowMetrics.windowInsets
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    setMaxHeight(
                        windowMetrics.bounds.height() - insets.top - insets.bottom
                    )
                }
                guideDialog.setOnDismissListener(GuideDismissListener(this, 1))
                enterButton = guideDialog.findViewById<TextView>(R.id.enter_button)
                val isSimpleModeActive = SimpleModeSwitchHelper.isSimpleModeActive(this)
                enterButton?.setOnClickListener(
                    ActivityClickListener(
                        this,
                        6
                    )
                )
                // The initial button text follows whether simple mode is active at creation time.
                refreshButton(isSimpleModeActive, false)
                val density = resources?.displayMetrics?.density
                val isNightMode =
                    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                SceneLog.d(TAG, "initView density=$density isNightMode=$isNightMode")
                // Cleared first so the list always holds exactly one view per image.
                pageViews.clear()
                // Each page is inflated without a parent and has force dark turned off, then gets
                // its image, title and description for the same index.
                imageResIds.forEachIndexed { index, imageResId ->
                    val page = LayoutInflater.from(this).inflate(R.layout.pager_item, null)
                    page.setForceDarkAllowed(false)
                    if (index >= 0) {
                        page.findViewById<ImageView>(R.id.pager_image).setImageResource(
                            imageResId
                        )
                    }
                    page.findViewById<TextView>(R.id.pager_title).setText(titleResIds[index])
                    page.findViewById<TextView>(R.id.pager_desc).setText(descResIds[index])
                    pageViews.add(page)
                }

                adapter = CarouselViewPager.ViewsPagerAdapter(pageViews)
                viewPager = guideDialog.findViewById<CarouselViewPager>(R.id.view_pager)
                viewPager?.apply {
                    offscreenPageLimit = this@SimpleModeAnimActivity.offscreenPageLimit
                    setOnPageChangeListener(this@SimpleModeAnimActivity)
                    viewChangedListener = this@SimpleModeAnimActivity
                    // The pager's parent must be a ViewGroup, or this cast throws.
                    nestedParent = getParent() as ViewGroup
                    adapter = this@SimpleModeAnimActivity.adapter
                }
                pageIndicator = guideDialog.findViewById<COUIPageIndicator>(R.id.page_indicator)
                pageIndicator?.apply {
                    // The dot count comes from the image array, so it matches the number of pages.
                    setDotsCount(imageResIds.size)
                    setOnDotClickListener(SwitchingListener(this@SimpleModeAnimActivity, 6))
                }
                currentPosition = 0
                val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                // In a right-to-left layout the indicator starts on the last
                // dot: position 2 for three pages. The pager item is set separately, from
                // currentPager.
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL && pageViews.size > 1) {
                    currentPosition = pageViews.size - 1
                }
                pageIndicator?.setCurrentPosition(currentPosition)
                // A restored page outside 0..2 is ignored, and the pager keeps its default item.
                if (currentPager in 0 until 3) viewPager?.currentItem = currentPager
                // Stored last; onConfigurationChanged and onDestroy reach the dialog through this
                // field.
                dialog = guideDialog
                val packageName = this.packageName
                val color = resources.getColor(R.color.update_dialog_default_color)
                // Builds the update-check parameters from this activity's package name and
                // context, with check type 0.
                val updateParams = UpdateParams()
                updateParams.mIsCustomActType = false
                val updateCallback = UpdateDialogConfig.UpdateCallback(19)
                updateCallback.paramsRef = WeakReference(updateParams)
                updateParams.context = this
                updateParams.checkType = 0
                updateParams.packageName = packageName
                UpdateDialogConfig.themeResId = R.style.sm_simple_mode
                updateParams.iconRoundRadius = color
                updateParams.primaryColor = Int.MIN_VALUE
                // Lazily create the shared coordinator instance
                if (UpdateCoordinator.instance == null) {
                    synchronized(UpdateCoordinator::class.java) {
                        if (UpdateCoordinator.instance == null) {
                            UpdateCoordinator.instance = UpdateCoordinator(applicationContext)
                        }
                    }
                }
                // Both branches below take their handler and package name from the parameters set
                // here.
                val coordinator = UpdateCoordinator.instance
                updateParams.coordinator = coordinator
                updateParams.handler = Handler(Looper.getMainLooper())
                // Coordinator path: sets the callback, then queues message 1004 followed by 2001,
                // which carries the package name in obj and 0 in arg1 on the same handler.
                if (updateParams.isRemoteCheckSupported()) {
                    coordinator.callback = updateCallback
                    val handler = coordinator.handler
                    handler.sendEmptyMessage(1004)
                    val message = handler.obtainMessage(2001)
                    message.obj = packageName
                    message.arg1 = 0
                    message.sendToTarget()
                } else if (updateParams.isLocalCheckSupported()) {
                    // Local path: the task copies the check type and package name from the
                    // parameters and keeps no listener or extras.
                    val checkTask = UpdateCheckTask(this, updateParams)
                    updateParams.checkTask = checkTask
                    val checkType = updateParams.checkType
                    checkTask.listener = null
                    checkTask.checkType = checkType
                    checkTask.packageName = packageName
                    checkTask.extraInfo = null
                    checkTask.extraData = null
                    // Runs the check task only while this activity is not finishing.
                    if (!isFinishing) {
                        Log.i("SauJar", "Activity context SauCheckUpdate , pkg = " + checkTask.packageName)
                        checkTask.CheckAsyncTask().execute("SAU")
                    } else if ((this as Any) is Service) {
                        Log.i("SauJar", "Service context SauCheckUpdate , pkg = " + checkTask.packageName)
                        checkTask.CheckAsyncTask().execute("SAU")
                    } else {
                        Log.i("SauJar", "context is null or activity context is finishing")
                    }
                }
            }
        }
    }

    /**
     * Order: unregister the observer, unregister the receiver and dismiss the dialog, then kill
     * the process if requested.
     */
    override fun onDestroy() {
        super.onDestroy()
        SceneLog.d(TAG, "onDestroy isNightModeChanged=$nightModeChanged")
        if (!nightModeChanged) {
            SimpleModeSwitchHelper.unregisterSettingsObserver(this)
        }
        finishReceiver?.apply { LocalBroadcastManager.getInstance(this@SimpleModeAnimActivity).unregisterReceiver(this) }
        dialog?.dismiss()
        SceneLog.d(TAG, "onDestroy finishing=$sKillProcessOnDestroy")
        if (sKillProcessOnDestroy) {
            Process.killProcess(Process.myPid())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishAndKill()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Passes the scroll position and fraction to the indicator so it can follow the scroll.
        pageIndicator?.a(position, positionOffset)
    }

    /**
     * Updates the indicator's selected position, announces it for accessibility, and reports the
     * page as a string, for example "1".
     */
    override fun onPageSelected(position: Int) {
        pageIndicator?.let {
            it.c.y = position
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }
        SeedlingUtils.reportCommonEvent(
            this,
            "simple_mode_enter_guide",
            "open",
            position.toString()
        )
    }

    override fun onResume() {
        super.onResume()
        SceneLog.d(TAG, "onResume")
        checkAutoOpen()
    }

    private fun checkAutoOpen() {
        // Runs on every resume. The button is clicked only on the first resume that carries the
        // auto-open action while no record exists; a fresh launch or a resume without the action
        // clears the record.
        val autoOpen = intent.action == "intent.action.AUTO_OPEN_SIMPLE_MODE"
        SceneLog.d(TAG, "checkAutoOpen autoOpen=$autoOpen action=${intent.action}")
        // The record is marked even when enterButton is null, for example on the fold-screen or
        // exit-dialog paths, so no later resume clicks.
        if (autoOpen && !AutoOpenRecord.hasAutoOpened(this)) {
            SeedlingUtils.reportCommonEvent(this, "notification_auto_open", null, "0")
            AutoOpenRecord.markAutoOpened()
            enterButton?.callOnClick()
        } else if (!autoOpen) {
            AutoOpenRecord.clearAutoOpened()
        }
    }

    /**
     * Saves 0 when the pager was never built, such as on the early-return paths in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        var currentSelectPager = 0
        viewPager?.let {
            currentSelectPager = it.getCurrentItem()
        }
        outState.putInt(SELECT_PAGER, currentSelectPager)
        SceneLog.d(
            TAG,
            "onSaveInstanceState currentSelectPager ==$currentSelectPager"
        )
    }
}
