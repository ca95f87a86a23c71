/*
 * RecyclerView view holder whose drawDivider returns false for every instance, telling a COUI
 * divider decoration that consults the interface to draw no divider for its items; TYPE_DEFAULT
 * supplies 0 as a default view type.
 */
package com.coloros.shortcut.ui;

import android.view.View;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements COUIRecyclerView.ICOUIDividerDecorationInterface {
    public static final int TYPE_DEFAULT = 0;

    @Override // androidx.recyclerview.widget.COUIRecyclerView.ICOUIDividerDecorationInterface
    public final boolean drawDivider() {
        return false;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
