package app.scenemode.ui

import android.webkit.WebChromeClient

/** The support page's chrome client: the platform's default behaviour. */
class DefaultWebChromeClient : WebChromeClient()
