/*
 * Top-level actions for the assistive page's two buttons. One sends ClickHandler a synthetic
 * click, using the page's root view as the clicked view. The other opens the manual URL through
 * ACTION_VIEW.
 */
package com.coloros.scenemode.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.scenemode.SceneLog
import app.scenemode.click.ClickHandler

/** The assistive page's top button: the share-screen (pull-up ball) settings, ClickHandler mode 3. */
fun setAssistaBottomSliding(activity: AssistaPageActivity) {
    ClickHandler(activity, 3).onClick(activity.rootView)
}

/** The assistive page's bottom button: the operation-manual page whose resolving made the button visible. */
fun setAssistaOperationPattern(activity: AssistaPageActivity) {
    try {
        // The URI is parsed as written, placeholders included; nothing here fills them in.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ASSISTA_OPERATION_MANUAL_URL)))
    } catch (e: ActivityNotFoundException) {
        SceneLog.logErrorWithTag("AssistaPageActivity", "Failed to open the operation manual")
    }
}

/** The operation manual that AssistaPageActivity resolves before showing its bottom button. */
const val ASSISTA_OPERATION_MANUAL_URL =
    "fat://fb/web?target=https://help.example/care/detail?pageId=110%26moduleId=9%26ov=__ANDROIDVERSION__%26dv=__MODEL__%26cosv=__COSV__%26region=__REGION__%26lang=__LANG__%26cvn=__APPVERSION__"
