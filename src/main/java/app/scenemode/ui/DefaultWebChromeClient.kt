/*
 * Answers every geolocation prompt itself, showing no UI.
 */
package app.scenemode.ui

import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient

/** The support page's chrome client: the page has geolocation enabled, so its prompt is answered (granted, not kept). */
class DefaultWebChromeClient : WebChromeClient() {
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // Passing false for retain means the grant is not remembered, so the next request prompts
        // again.
        callback?.invoke(origin, true, false)
    }
}
