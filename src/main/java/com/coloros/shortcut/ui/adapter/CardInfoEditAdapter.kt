/*
 * Runs an editable grid of CardInfo slots. Slots already added show a title, an icon, a gradient
 * background and a tappable left icon. Other slots show only a placeholder background. Every
 * position reports view type 1001, so binding works on small-card holders. onCreateViewHolder
 * updates the shared item width and context that binding relies on. It also attaches a long-click
 * listener and, for views not yet laid out, a layout listener. The grid gives each card one span.
 */
package com.coloros.shortcut.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.scenemode.DisplayUtil
import app.scenemode.SceneLog
import app.scenemode.TouchAreaExpander
import app.ui.listener.CardEditClickListener
import app.ui.listener.CardEditLongClickListener
import app.ui.listener.LayoutChangeListener
import com.coloros.scenemode.R
import com.coloros.scenemode.databinding.ItemSimpleFunctionEmptyLayoutBinding
import com.coloros.scenemode.databinding.ItemSimpleFunctionSmallEditBinding
import com.coloros.shortcut.ui.BaseViewHolder
import com.coloros.shortcut.ui.bean.CardInfo
import com.coloros.shortcut.ui.view.FunctionMarQueeTextView
import helper.GradientDrawableHelper

class CardInfoEditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<CardInfo>()

    /**
     * Null until the first holder is created; while it is null, binding only sets the width and
     * the click listener.
     */
    var context: Context? = null
    var listener: OnCardEditListener? = null
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Recomputed on every onCreateViewHolder and applied on every bind, so rebound holders take
     * the latest width.
     */
    var itemWidth = 0
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The same type for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return 1001
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders created here all extend BaseViewHolder, so this cast holds for them.
        val holder = viewHolder as BaseViewHolder
        holder.itemView.layoutParams.width = itemWidth

        if (holder is AggregationSmallCardEditHolder) {
            val info = items[holder.absoluteAdapterPosition]
            val background = info.background
            val textColor = info.textColor
            val icon = info.itemIcon

            context?.let {
                val binding = holder.binding
                val alreadyAdded = info.alreadyAdded

                // Posted to the icon's queue, so the expander runs after this bind returns.
                binding.leftIcon.post(TouchAreaExpander(binding.leftIcon))
                val contentLayout = binding.contentLayout
                val leftIcon: ImageView = binding.leftIcon
                val rightIcon: ImageView = binding.rightIcon
                val titleView: FunctionMarQueeTextView = binding.titleView
                // Both branches set all three visibilities, because a recycled holder may carry
                // the other state.
                if (alreadyAdded) {
                    titleView.visibility = View.VISIBLE
                    rightIcon.visibility = View.VISIBLE
                    leftIcon.visibility = View.VISIBLE

                    titleView.text = info.cardName
                    val gradientDrawable: GradientDrawable? = background?.let { backgroundNn ->
                        GradientDrawableHelper.createGradientDrawable(
                            backgroundNn,
                            it.resources.getDimensionPixelSize(R.dimen.simple_edit_function_item_background_corner_radius)
                        )
                    }
                    contentLayout.background = gradientDrawable
                    titleView.setTextColor(Color.parseColor(textColor))
                    rightIcon.setBackgroundResource(icon)
                } else {
                    titleView.visibility = View.GONE
                    rightIcon.visibility = View.GONE
                    leftIcon.visibility = View.GONE
                    contentLayout.setBackgroundResource(R.drawable.bg_simple_function_card_edit_view)
                }
            }
            // Set on every bind, even when the left icon is hidden for an empty slot.
            holder.binding.leftIcon.setOnClickListener(
                CardEditClickListener(
                    this,
                    holder
                )
            )
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        SceneLog.logDebugWithTag("FunctionEditAdapter", "onCreateViewHolder:$viewType parentWidth:${parent.width}")
        // Same width rule as the bottom list: a zero parent width before layout falls back to the
        // fixed dimension.
        itemWidth = if (parent.width != 0) {
            DisplayUtil.getItemWidth(
                parent.width,
                parent.context.resources.getDimensionPixelSize(R.dimen.simple_function_item_view_padding)
            )
        } else {
            parent.context.resources.getDimensionPixelSize(R.dimen.simple_knowledge_item_width)
        }
        // Kept for binding, which styles cards only while this is non-null.
        context = parent.context
        return when (viewType) {
            1001 -> {
                val binding = DataBindingUtil.inflate<ItemSimpleFunctionSmallEditBinding>(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.item_simple_function_small_edit, parent, false
                )

                val viewHolder =
                    AggregationSmallCardEditHolder(binding)
                // Attached once per holder at creation, unlike the click listener, which is
                // replaced on each bind.
                viewHolder.itemView.setOnLongClickListener(
                    CardEditLongClickListener(
                        this,
                        viewHolder
                    )
                )
                // Added only while the view has not been laid out or has a layout pending; each
                // new holder gets its own listener.
                if (!viewHolder.itemView.isLaidOut || viewHolder.itemView.isLayoutRequested) {
                    viewHolder.itemView.addOnLayoutChangeListener(LayoutChangeListener())
                }
                viewHolder
            }
            else -> {
                val binding = DataBindingUtil.inflate<ItemSimpleFunctionEmptyLayoutBinding>(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.item_simple_function_empty_layout, parent, false
                )
                AggregationEmptyEditHolder(binding.root)
            }
        }
    }

    /** Every card takes one span of the grid. */
    fun setLayoutManager(layoutManager: GridLayoutManager) {
        layoutManager.spanSizeLookup = SetLayoutManagerSpanSizeLookup()
    }

    interface OnCardEditListener {
        fun onCardClick(item: CardInfo, position: Int)
    }


    class AggregationSmallCardEditHolder(itemBinding: ItemSimpleFunctionSmallEditBinding) :
        BaseViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    class AggregationEmptyEditHolder(itemView: View) : BaseViewHolder(itemView)

}
