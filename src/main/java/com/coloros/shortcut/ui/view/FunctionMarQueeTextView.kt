/*
 * A text view that always reports itself focused, so marquee scrolling runs without real focus.
 */
package com.coloros.shortcut.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class FunctionMarQueeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    final override fun isFocused(): Boolean {
        return true
    }
}
