/*
 * Short-lived activity that reads a numeric cardCode extra and routes it. For a WeChat or Alipay
 * card type whose target package is missing, it shows a dialog offering the app-market page.
 * Otherwise it dispatches to FunctionSpecManager's WeChat or jumpAlipay routes, toggles the
 * flashlight, or fires a share-screen intent. The direct routes finish and remove the task at once
 * in onCreate. The dialog path keeps the activity alive until a button or dismissal finishes it,
 * and the dialog field lets a repeat call or onUserLeaveHint close it.
 */
package com.coloros.shortcut

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import app.cards.CardUtils
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import dialogsupport.StyleLevel
import app.flashlight.FlashlightTask
import app.scenemode.SceneLog

class SeedingRouterActivity : Activity() {
    companion object {
        private const val TAG = "SeedingRouterActivity"
        const val DEFAULT_CARD_CODE = 0
    }

    /**
     * Used here only to read enabled for the flashlight card.
     */
    private val functionSpecManager = FunctionSpecManager.InstanceHolder.getInstance()
    var dialog: AlertDialog? = null

    /**
     * Card types that need com.tencent.mm installed. These must match the types jumpByType handles
     * (1, 2, 5), or a card would pass the check and then do nothing.
     */
    private val wechatCardTypes = listOf(1, 2, 5)

    /**
     * Card types that need the com.eg.android.AlipayGphone package; each one has its own URI in
     * onCreate.
     */
    private val alipayCardTypes = listOf(3, 7, 6)

    /**
     * Dismisses any dialog still showing before replacing it. The title comes from the card type,
     * and an unknown type gets an empty title. Every way out ends in finishAndRemoveTask: the
     * positive button after trying the market details page for pkgName, the negative button, and
     * the dismiss listener.
     */
    private fun showJumpDialog(context: Context, cardType: Int?, pkgName: String) {
        dialog?.apply {
            if (this.isShowing) {
                dismiss()
            }
        }

        val title = when (cardType) {
            3 -> context.getString(R.string.alipay_app_jump_content_card)
            6 -> context.getString(R.string.alipay_app_jump_code_scan_card)
            7 -> context.getString(R.string.alipay_app_jump_receive_code_card)
            5 -> context.getString(R.string.wechat_app_jump_announcement_card)
            2 -> context.getString(R.string.wechat_app_jump_pay_card)
            1 -> context.getString(R.string.app_jump_declaration_card)
            else -> ""
        }
        val builder = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.Theme_COUI_Toolbar)
        builder.setTitle(title)
        builder.E_3.configure(true, StyleLevel.MID_END)
        dialog = builder
            .setMessage(null)
            .setPositiveButton(context.getString(R.string.go_market)) { _: DialogInterface?, _: Int ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                        .apply {
                            data = Uri.parse("market://details?id=$pkgName")
                            // NEW_TASK is set because the launch goes through the passed context,
                            // which need not be an Activity. If no market handler exists, the
                            // failure is caught and logged.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    context.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Log.e(TAG, "start activity failed ${ex.message} ", ex)
                }
                finishAndRemoveTask()
            }
            .setNegativeButton(context.getString(R.string.cancel)) { _: DialogInterface, _ ->
                finishAndRemoveTask()
            }
            .setOnDismissListener { finishAndRemoveTask() }
            .create()

        dialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-numeric cardCode gives a null cardType, which matches neither list and
        // reaches the error log in the else branch. For example, "7" gives 7 and "x" gives null.
        val cardCode = intent?.getStringExtra("cardCode")
        val cardType = cardCode?.toIntOrNull()

        SceneLog.logDebugWithTag(TAG, "cardType = $cardType")

        // The install checks come before any dispatch, so a card for a missing app shows the
        // dialog instead of jumping. For example, type 6 without the package shows the code-scan
        // title. Types 4 and 8 match neither list and go straight to dispatch.
        when {
            alipayCardTypes.contains(cardType) && !CardUtils.isAppInstalled(
                this,
                "com.eg.android.AlipayGphone"
            ) -> {
                showJumpDialog(this, cardType, "com.eg.android.AlipayGphone")
            }

            wechatCardTypes.contains(cardType) && !CardUtils.isAppInstalled(
                this,
                "com.tencent.mm"
            ) -> {
                showJumpDialog(this, cardType, "com.tencent.mm")
            }

            else -> {
                when (cardType) {
                    1, 2, 5 -> {
                        // cardType is non-null here because only 1, 2 or 5 reach this branch.
                        FunctionSpecManager.jumpByType(cardType!!, this)
                    }

                    3 -> {
                        val uri =
                            "alipays://platformapi/startapp?appId=10000007&chInfo=ch_oppo_voice&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_ALIPAY_USER_ID&partnerId=ch_oppo_voice&pikshemo=YES".toUri()
                        FunctionSpecManager.jumpAlipay(this, uri)
                    }

                    7 -> {
                        val uri = "alipayqr://platformapi/startapp?saId=200011235".toUri()
                        FunctionSpecManager.jumpAlipay(this, uri)
                    }

                    6 -> {
                        val uri =
                            "alipays://platformapi/startapp?appId=20000056&chInfo=ch_oppo_voice&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_ALIPAY_USER_ID&partnerId=ch_oppo_voice&pikshemo=YES".toUri()
                        FunctionSpecManager.jumpAlipay(this, uri)
                    }

                    4 -> {
                        // Requests the opposite of the shared enabled flag; the flag itself is not
                        // updated here.
                        FlashlightTask.getInstance().execute(this, !functionSpecManager.enabled)
                    }

                    8 -> {
                        // The share-screen action is started as an implicit intent. If no activity
                        // handles it, the failure is logged under the FunctionSpecManager tag.
                        kotlin.runCatching {
                            Intent().apply {
                                action = "coloros.intent.action.SHARE_SCREEN"
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }.also {
                                startActivity(it)
                            }
                        }.onFailure {
                            SceneLog.logDebugWithTag("FunctionSpecManager", "jumpShareScreen failed")
                        }
                    }

                    else -> SceneLog.logDebug("$TAG cardType is error$cardType")
                }
                // Reached on every path that shows no dialog, including unknown types, so the
                // activity does not remain in recents.
                finishAndRemoveTask()
            }
        }
    }

    /**
     * Dismissing the dialog fires its dismiss listener, which finishes the activity. So leaving
     * with Home also closes this screen.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        dialog?.dismiss()
    }
}
