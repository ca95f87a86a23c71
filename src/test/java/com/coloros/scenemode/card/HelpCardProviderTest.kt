/*
 * Checks that resuming the help card through its content provider posts a state built from the
 * secure simple-mode flag. With the flag at 1, the last posted action carries the same widget code
 * and a state of (true, false).
 */
package com.coloros.scenemode.card

import android.content.Context
import android.net.Uri
import android.provider.Settings
import cardstate.CardWidgetState
import com.oplus.cardwidget.domain.action.CardWidgetAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HelpCardProviderTest {
    @Test
    fun resumedCardIsPostedTheSimpleModeState() {
        val context: Context = RuntimeEnvironment.getApplication()
        val card = Uri.parse("content://com.coloros.scenemode.card.help")
        Settings.Secure.putInt(context.contentResolver, "simple_mode_enabled", 1)
        // The widget code travels as the call's argument string, and the posted action must echo
        // it unchanged.
        context.contentResolver.call(card, "onResume", "help&1", null)
        val posted = CardWidgetAction.POSTED.last()
        assertEquals("help&1", posted.widgetCode)
        assertEquals(CardWidgetState(true, false), posted.data)
    }
}
