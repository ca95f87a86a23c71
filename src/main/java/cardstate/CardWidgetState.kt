package cardstate

/**
 * State posted to the help card: whether simple mode is on, and the layout direction.
 */
data class CardWidgetState(val isEnable: Boolean, val isRtl: Boolean)
