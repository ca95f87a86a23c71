/*
 * Shows CardInfo entries as fixed-width cards, each with a title, an icon, an optional gradient
 * background and an add button. Callers fill items directly, and the item count follows its size.
 * onCreateViewHolder works out the card width from the parent and keeps the context.
 * onBindViewHolder then reads both when it styles each card. The add button's clicks go to a
 * BottomAdapterClickListener built from this adapter and the holder.
 */
package com.coloros.shortcut.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.scenemode.DisplayUtil
import app.scenemode.SceneLog
import app.ui.listener.BottomAdapterClickListener
import com.coloros.scenemode.R
import com.coloros.shortcut.ui.bean.CardInfo
import helper.GradientDrawableHelper

class BottomAdapter :
    RecyclerView.Adapter<BottomAdapter.ViewHolder>(), COUIRecyclerView.ICOUIDividerDecorationInterface {

    /**
     * Set in onCreateViewHolder; onBindViewHolder reads it, so a bind before any holder is created
     * would throw.
     */
    lateinit var context: Context
    val items = ArrayList<CardInfo>()
    var listener: OnCardClickListener? = null

    interface OnCardClickListener {
        fun onCardClick(item: CardInfo,position:Int)
    }

    /**
     * Stays 0 until the first holder is created; after that it holds the last computed width.
     */
    var itemWidth = 0
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        SceneLog.logDebugWithTag("BottomAdapter", "onBindViewHolder" + "->position:$position,width:$itemWidth")
        val info = items[position]
        val background = info.background
        val textColor = info.textColor
        val icon = info.itemIcon
        val cardName = info.cardName

        holder.titleView.text = cardName
        // A null background gives a null drawable, which clears any background left over from a
        // recycled view.
        val gradientDrawable: GradientDrawable? = background?.let {
            GradientDrawableHelper.createGradientDrawable(
                it,
                context.resources.getDimensionPixelSize(R.dimen.simple_edit_function_item_background_corner_radius)
            )
        }
        holder.cardLayout.background = gradientDrawable
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, for
        // example a missing '#'.
        holder.titleView.setTextColor(Color.parseColor(textColor))
        holder.iconView.setBackgroundResource(icon)
        holder.addButton.setBackgroundResource(R.drawable.bg_simple_knowledge_card_add_btn)
        // Each bind installs a fresh listener built from this adapter and the holder. It replaces
        // the one from the recycled view's earlier binding.
        holder.addButton.setOnClickListener(BottomAdapterClickListener(this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_function_small_edit, parent, false)
        context = parent.context
        // Before layout, the parent's width is 0, so the fixed item-width dimension is used
        // instead.
        itemWidth = if (parent.width != 0) {
            DisplayUtil.getItemWidth(
                parent.width,
                parent.context.resources.getDimensionPixelSize(R.dimen.simple_function_item_view_padding)
            )
        } else {
            parent.context.resources.getDimensionPixelSize(R.dimen.simple_knowledge_item_width)
        }
        // Overrides the inflated width, so every card created after this uses the same computed
        // width.
        itemView.layoutParams.width = itemWidth
        return ViewHolder(itemView)
    }

    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val addButton: ImageView = itemView.findViewById(R.id.iv_add_btn)
        val cardLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.content_layout)
        val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    }

}
