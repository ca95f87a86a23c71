/*
 * Span lookup that gives every grid position exactly one span.
 */
package com.coloros.shortcut.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager

class SetLayoutManagerSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
