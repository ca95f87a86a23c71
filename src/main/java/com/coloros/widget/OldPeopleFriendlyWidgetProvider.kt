/*
 * Builds a home-screen widget with three launch buttons and a flashlight tile; each button's click
 * comes back to this provider as a broadcast, and the tile is redrawn when the camera torch
 * changes. Both onUpdate and onReceive pass work to initWidget on an IO coroutine. initWidget
 * loads the cached RemoteViews, AppWidgetManager and widget ids when they are missing, registers
 * the torch callback once per process, binds each button to its broadcast and pushes the views.
 * onReceive then turns the clicked action into a card code and starts SeedingRouterActivity on
 * Main. initWidget and updateFlashLightView are synchronized on the instance because the IO
 * coroutine and the torch callback thread both touch the cached views.
 */
package com.coloros.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.widget.RemoteViews
import com.coloros.shortcut.SeedingRouterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class OldPeopleFriendlyWidgetProvider : AppWidgetProvider() {
    /**
     * Filled by initWidget; an empty array counts as not loaded and is queried again on the next
     * initWidget call.
     */
    private var mAppWidgetIds: IntArray? = null
    private var mAppWidgetManager: AppWidgetManager? = null
    /**
     * Set on the first onReceive and on every onUpdate. initWidget reads it for the package name,
     * the system service and the click intents, so it must be set before initWidget runs.
     */
    private var _context: Context? = null
    private var mRemoteViews: RemoteViews? = null
    // lifecycle
    private val _scope = CoroutineScope(SupervisorJob())
    /**
     * Each instance has its own callback, but only the instance that first sets mCameraManager
     * registers it, so torch changes redraw that instance's cached views.
     */
    private val mTorchCallback = FlashLightTorchCallback()

    /**
     * Process a received broadcast
     *
     * @param context The context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Log.d(TAG, "onReceive: ${intent.action}")
        // Only the first context is kept; later broadcasts to the same instance reuse it.
        if (_context == null) {
            Log.d(TAG, "onReceive: " + "context is null, init context")
            _context = context
        }
        // This coroutine runs after onReceive has returned, so goAsync keeps the broadcast open
        // until it ends. initWidget runs on IO, while the activity launch and the view update run
        // on Main.
        val pendingResult = goAsync()
        // invokeOnCompletion fires whether the coroutine ends normally, fails or is cancelled by
        // onDisabled, so the pending broadcast result is finished in each case.
        _scope.launch(Dispatchers.IO) {
            // initWidget runs again when the views or the manager are missing, or when the id list
            // was loaded but came back empty; otherwise the cached bindings are reused and only
            // the click is handled.
            if (mRemoteViews == null ||
                mAppWidgetManager == null ||
                (mAppWidgetIds != null && mAppWidgetIds!!.isEmpty())
            ) {
                initWidget()
            }
            withContext(Dispatchers.Main) {
                // Any other action, including the standard widget broadcasts that super.onReceive
                // already dispatched, falls to the empty branch.
                when (intent.action) {
                    WIDGET_WEIXIN_SAOYISAO_CLICKED,
                    WIDGET_ZHIFUBAO_SAOYISAO_CLICKED,
                    WIDGET_WEIXIN_FUKUANMA_CLICKED
                        -> {
                        val routerIntent = Intent(context, SeedingRouterActivity::class.java)
                        // The broadcast context is not an activity, so starting an activity from
                        // it needs FLAG_ACTIVITY_NEW_TASK.
                        routerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        routerIntent.putExtra("cardCode", getCardCode(intent.action))
                        context.startActivity(routerIntent)
                    }

                    WIDGET_SHOUDIANTONG_CLICKED -> {
                        val routerIntent = Intent(context, SeedingRouterActivity::class.java)
                        routerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        routerIntent.putExtra("cardCode", getCardCode(intent.action))
                        context.startActivity(routerIntent)
                        // Redraws the tile right after the launch; the torch callback redraws it
                        // again whenever the torch state changes.
                        updateFlashLightView()
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }.invokeOnCompletion { pendingResult?.finish() }
    }

    /**
     * Maps each click action to the card code sent to SeedingRouterActivity. For example,
     * WIDGET_ZHIFUBAO_SAOYISAO_CLICKED gives "3", and a null or unknown action gives an empty
     * string, although onReceive only calls this for the four handled actions.
     */
    private fun getCardCode(action: String?): String {
        return when (action) {
            WIDGET_WEIXIN_SAOYISAO_CLICKED -> "1"
            WIDGET_WEIXIN_FUKUANMA_CLICKED -> "2"
            WIDGET_ZHIFUBAO_SAOYISAO_CLICKED -> "3"
            WIDGET_SHOUDIANTONG_CLICKED -> "4"
            else -> ""
        }
    }

    /**
     * This is called to update the App Widget at intervals defined by the updatePeriodMillis attribute in the AppWidgetProviderInfo
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The manager and ids passed in are not used; initWidget looks up the manager and every id
        // of this provider itself.
        _context = context
        _scope.launch(Dispatchers.IO) {
            initWidget()
        }
    }

    override fun onEnabled(context: Context) {
        Log.d(TAG, "onEnabled")
    }

    override fun onDisabled(context: Context) {
        Log.d(TAG, "onDisabled")
        // Cancelling the scope also cancels any onReceive coroutine still running, and its
        // completion handler then finishes that broadcast.
        val cancel = CancellationException("onDisabled")
        cancel.initCause(null)
        _scope.cancel(cause = cancel)
    }

    @Synchronized
    private fun initWidget() {
        //
        // RemoteViews
        // update app widget
        //
        Log.d(TAG, "initAppWidget")
        if (mRemoteViews == null) {
            Log.d(TAG, "initAppWidget:  mRemoteViews is null, create new mRemoteViews")
            // If _context is null here, the package name passed is null. Both onReceive and
            // onUpdate set _context before they launch initWidget.
            mRemoteViews = RemoteViews(
                _context?.packageName,
                R.layout.appwidget_old_friendlyperson
            )
        }
        if (mAppWidgetManager == null) {
            Log.d(TAG, "initAppWidget: mAppWidgetManager is null, create new mAppWidgetManager")
            mAppWidgetManager = AppWidgetManager.getInstance(_context)
        }
        if (mAppWidgetIds == null || mAppWidgetIds!!.isEmpty()) {
            Log.d(TAG, "initAppWidget:  mAppWidgetIds is null or empty, get mAppWidgetIds")
            // Asks for every widget id bound to this provider class, so one updateAppWidget call
            // below refreshes every copy placed on the screen.
            mAppWidgetIds = mAppWidgetManager?.getAppWidgetIds(
                _context?.let { context ->
                    ComponentName(
                        context,
                        OldPeopleFriendlyWidgetProvider::class.java
                    )
                }
            )
        }
        //
        // FlashLight
        // - CameraManager
        // - TorchCallback
        //
        Log.d(TAG, "initFlashLight: ..")
        try {
            if (mCameraManager == null) {
                Log.d(TAG, "initFlashLight: mCameraManager is null, create new mCameraManager")
                // The torch callback is registered only when mCameraManager is first set in this
                // process, so one HandlerThread serves every instance. Callbacks arrive on that
                // thread's looper, so updateFlashLightView also runs off the main thread.
                mCameraManager = (_context?.getSystemService(
                    CameraManager::class.java
                )
                    ?.also {
                        it.registerTorchCallback(
                            mTorchCallback,
                            Handler(
                                HandlerThread("WidgetHandlerThread")
                                    .also {
                                        it.start()
                                    }
                                    .looper
                            )
                        )
                    })
                Log.d(TAG, "initFlashLight: " + " mCameraManager end ")
            }
        } catch (failed: Throwable) {
            Log.e(TAG, "initFlashLight error : ", failed)
        }

        //
        // RemoteViews
        // register PendingIntent
        //
        //@formatter:off
        if (mAppWidgetIds != null && !mAppWidgetIds!!.isEmpty()) {
            // All four PendingIntents use request code 0 but have different actions, so they stay
            // separate and FLAG_UPDATE_CURRENT does not merge them. FLAG_IMMUTABLE stops the
            // receiving side from changing their contents.
            run {
                // weixin scan
                val intent = Intent(_context, OldPeopleFriendlyWidgetProvider::class.java)
                intent.action = WIDGET_WEIXIN_SAOYISAO_CLICKED
                val pendingIntent1 = PendingIntent.getBroadcast(
                    _context, DEFAULT_VALUE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                mRemoteViews?.setOnClickPendingIntent(R.id.iv_appwidget_weixin_scan, pendingIntent1)
            }
            run {
                // weixin payment code
                val intent = Intent(_context, OldPeopleFriendlyWidgetProvider::class.java)
                intent.action = WIDGET_WEIXIN_FUKUANMA_CLICKED
                val pendingIntent2 = PendingIntent.getBroadcast(
                    _context, DEFAULT_VALUE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                mRemoteViews?.setOnClickPendingIntent(R.id.iv_appwidget_weixin_pay, pendingIntent2)
            }
            run {
                // alipay scan
                val intent = Intent(_context, OldPeopleFriendlyWidgetProvider::class.java)
                intent.action = WIDGET_ZHIFUBAO_SAOYISAO_CLICKED
                val pendingIntent3 = PendingIntent.getBroadcast(
                    _context, DEFAULT_VALUE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                mRemoteViews?.setOnClickPendingIntent(R.id.iv_appwidget_alipay_scan, pendingIntent3)
            }
            run {
                // flashlight
                val intent = Intent(_context, OldPeopleFriendlyWidgetProvider::class.java)
                intent.action = WIDGET_SHOUDIANTONG_CLICKED
                val pendingIntent4 = PendingIntent.getBroadcast(
                    _context, DEFAULT_VALUE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                mRemoteViews?.setOnClickPendingIntent(R.id.widget_shoudiantong, pendingIntent4)
            }
            // Pushes the same views with all four bindings to every id at once. When no ids are
            // found, nothing is pushed and the clicks stay unbound until a later initWidget finds
            // ids.
            mAppWidgetManager?.updateAppWidget(mAppWidgetIds, mRemoteViews)
        } else {
            Log.e(TAG, "mAppWidgetIds is null or empty")
        }
        //@formatter:on
    }

    @Synchronized
    private fun updateFlashLightView() {
        //
        // update view
        // of flashlight
        // on receive && torch callback
        //
        Log.d(TAG, "toUpdateFlashLightView")
        // The tile is reset to the same text, background and icon whatever the torch state, so the
        // enabled flag does not change how it looks.
        val flashlightText = _context?.getString(R.string.shoudiantong)
        mRemoteViews?.setTextViewText(R.id.shoudiantong_text, flashlightText)
        mRemoteViews?.setInt(
            R.id.widget_shoudiantong,
            "setBackgroundResource",
            R.drawable.oplus_widget_ic_item_background
        )
        mRemoteViews?.setInt(R.id.shoudiantong_image, "setImageResource", R.drawable.ic_shoudiantong)
        // Skips the push while the manager or the id list is still null, for example when a torch
        // event arrives before initWidget has loaded them.
        if (mAppWidgetManager != null && mAppWidgetIds != null) {
            mAppWidgetManager?.updateAppWidget(mAppWidgetIds, mRemoteViews)
        }
    }

    /**
     * Declared inner so it can reach the outer instance's cached views. A torch change on any
     * camera id triggers a full redraw of the tile.
     */
    private inner class FlashLightTorchCallback : CameraManager.TorchCallback() {
        override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
            super.onTorchModeChanged(cameraId, enabled)
            Log.d(TAG, "onTorchModeChanged: " + " cameraId: $cameraId, enabled: $enabled")
            updateFlashLightView()
        }
    }

    companion object {
        private const val TAG = "OldPeopleFriendlyWidgetProvider"
        // Kept for the process: the framework builds a new provider for each broadcast.
        private var mCameraManager: CameraManager? = null
        /**
         * Used as the request code for all four click PendingIntents.
         */
        private const val DEFAULT_VALUE = 0
        /**
         * Each action string is used as the click intent's action and as the match key in
         * onReceive and getCardCode, so the four strings must stay distinct.
         */
        private const val WIDGET_WEIXIN_SAOYISAO_CLICKED = "WIDGET_WEIXIN_SAOYISAO_CLICKED"
        private const val WIDGET_WEIXIN_FUKUANMA_CLICKED = "WIDGET_WEIXIN_FUKUANMA_CLICKED"
        private const val WIDGET_ZHIFUBAO_SAOYISAO_CLICKED = "WIDGET_ZHIFUBAO_SAOYISAO_CLICKED"
        private const val WIDGET_SHOUDIANTONG_CLICKED = "WIDGET_SHOUDIANTONG_CLICKED"
    }
}
