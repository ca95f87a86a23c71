/*
 * Lets the user choose and reorder cards for a simple mode, using two LiveData holders in the
 * activity's view model: leftCard holds the cards already added and rightCard holds the rest.
 * initData fills both holders if they are empty. It then binds each holder to a fixed two-column
 * grid through its own adapter and observer. Dragging in the top grid reorders leftCard's list in
 * place and mirrors the new order into the adapter. onClickSave writes both lists as JSON to the
 * default shared preferences, pushes card data to SeedlingCardUpdater, and finishes the activity
 * after 300 ms with RESULT_OK. onCancel finishes the activity after the same delay.
 */
package com.coloros.shortcut.ui.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.coloros.scenemode.databinding.EditSimpleFunctionBinding
import com.coloros.shortcut.ui.adapter.BottomAdapter
import com.coloros.shortcut.ui.adapter.CardInfoEditAdapter
import com.coloros.shortcut.ui.bean.CardInfo
import com.coloros.shortcut.ui.callback.VibrateCallback
import com.coloros.shortcut.ui.viewmodel.SimpleCardEditViewModel
import kotlin.jvm.internal.FunctionAdapter
import app.scenemode.SceneLog
import org.json.JSONArray
import org.json.JSONObject
import app.seeding.SeedlingCardUpdater
import app.cardinfo.CardInfoProvider
import model.CardInfoHolder
import shortcut.ui.click.SimpleModeAddListener
import shortcut.ui.click.SimpleModeDeleteListener

class SimpleModeFunctionPickFragment : BaseFunctionPickFragment<SimpleCardEditViewModel, EditSimpleFunctionBinding>() {
    /**
     * Created with the fragment and reused for the top grid; its items are replaced wholesale on
     * every drag move.
     */
    val cardAdapter: CardInfoEditAdapter = CardInfoEditAdapter()
    val bottomAdapter: BottomAdapter = BottomAdapter()
    /**
     * Assigned at the start of initData; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityVM: SimpleCardEditViewModel

    /**
     * Wraps a lambda as an Observer whose equals and hashCode come from the wrapped function, so
     * two wrappers around the same function compare equal.
     */
    private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int = function.hashCode()
    }

    override fun initData() {
        activityVM = activityViewModel as SimpleCardEditViewModel
        val context = getContext()
        if (context != null) {
            // Cards are loaded only when leftCard has no value yet; otherwise the existing holder
            // is posted again and rightCard is left as it is.
            activityVM.leftCard.let { liveData ->
                val card: CardInfoHolder? = liveData.value
                if (null == card) {
                    val holderA = CardInfoHolder()
                    val listA = ArrayList<CardInfo>()

                    val addedCards = CardInfoProvider.loadCards(context).filter { it.alreadyAdded }

                    listA.addAll(addedCards)
                    holderA.cards = listA

                    // 复制一份对象后再投递
                    val copyHolderA = CardInfoHolder()
                    // The copy matters because listA is cleared and refilled below; the posted
                    // holder gets its own list of cloned cards, so that reuse does not change it.
                    holderA.cards.forEach {
                        copyHolderA.cards.add(it.clone())
                    }
                    // postValue delivers on the main thread later, so the observers registered
                    // further down still receive this value.
                    liveData.postValue(copyHolderA)

                    listA.clear()
                    val availableCards = CardInfoProvider.loadCards(context).filter { !it.alreadyAdded }

                    listA.addAll(availableCards)
                    holderA.cards = listA

                    // 复制一份对象后再投递
                    val copyHolderB = CardInfoHolder()
                    holderA.cards.forEach {
                        copyHolderB.cards.add(it.clone())
                    }
                    activityVM.rightCard.postValue(copyHolderB)
                } else {
                    liveData.postValue(card)
                }
            }
        }
        super.initData()
        dataBinding.cardRecyclerView.let { v ->
            val gridLayoutManager = object : GridLayoutManager(v.context, 2) {
                override fun canScrollVertically() = false
                override fun canScrollHorizontally() = false
            }.apply {
                orientation = GridLayoutManager.VERTICAL
            }
            cardAdapter.listener = SimpleModeDeleteListener(this)
            // 确保已附加到 Context
            requireContext()
            val itemTouchHelper = ItemTouchHelper(object : VibrateCallback() {
                var hasMoved = false
                override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    // A negative position (NO_POSITION is -1) means the holder is not bound, so
                    // the method returns 0 and allows no drag.
                    val position = viewHolder.absoluteAdapterPosition
                    if (position < 0) {
                        return 0
                    }
                    val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    // Drag in all four directions, swipe disabled.
                    return makeMovementFlags(dragFlags, 0)
                }

                // Moves the card inside leftCard's own list without posting a new value, then
                // copies that list into the adapter. Example: [A, B, C] moved from 0 to 2 gives
                // removeAt(0) → [B, C], then add(2, A) → [B, C, A]. The method returns true
                // whenever both positions are non-negative, even if one of them lies past the
                // list's end and nothing was moved.
                override fun onMove(
                    recyclerView: RecyclerView,
                    fromViewHolder: RecyclerView.ViewHolder,
                    toViewHolder: RecyclerView.ViewHolder
                ): Boolean {
                    val fromPosition = fromViewHolder.absoluteAdapterPosition
                    val toPosition = toViewHolder.absoluteAdapterPosition
                    SceneLog.d("SimpleModeFunctionPickFragment", "onMove:$fromPosition $toPosition")
                    if (fromPosition >= 0 && toPosition >= 0) {
                        SceneLog.d("SimpleModeFunctionPickFragment", "moveShortcutItem:$fromPosition $toPosition")
                        activityVM.leftCard.value?.let { holder ->
                            val oldList = holder.cards
                            if (fromPosition >= 0 && fromPosition < oldList.size && toPosition >= 0 && toPosition < oldList.size) {
                                SceneLog.d("SimpleCardEditViewModel", "oldList1:$oldList")
                                val info = oldList[fromPosition]
                                oldList.removeAt(fromPosition)
                                oldList.add(toPosition, info)
                                SceneLog.d("SimpleCardEditViewModel", "oldList2:$oldList")
                                SceneLog.d("SimpleModeFunctionPickFragment", "moveShortcutItem:$fromPosition $toPosition")

                                // This reads the same holder as above, so list is already in the
                                // new order.
                                activityVM.leftCard.value?.cards?.let { list ->
                                    hasMoved = true
                                    cardAdapter.apply {
                                        items.apply {
                                            clear()
                                            addAll(list)
                                        }
                                    }.notifyItemMoved(fromPosition, toPosition)
                                }
                            }
                        }
                        return true
                    }
                    return false
                }

                override fun interpolateOutOfBoundsScroll(
                    recyclerView: RecyclerView, viewSize: Int,
                    viewSizeOutOfBounds: Int, totalSize: Int,
                    msSinceStartScroll: Long
                ): Int {
                    // Returning 0 stops auto-scroll when a card is dragged near an edge, matching
                    // the disabled scrolling.
                    return 0
                }

                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    super.clearView(recyclerView, viewHolder)
                    // hasMoved is only set in onMove and only cleared here when the drag ends.
                    if (hasMoved) {
                        hasMoved = false
                    }
                }
            })
            itemTouchHelper.attachToRecyclerView(v)
            cardAdapter.itemTouchHelper = itemTouchHelper
            cardAdapter.setLayoutManager(gridLayoutManager)
            v.adapter = cardAdapter
            v.layoutManager = gridLayoutManager
        }

        val cardListObserver = CardListObserver(this)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        activityVM.leftCard.observe(viewLifecycleOwner, FunctionObserver(cardListObserver))

        dataBinding.bottomRecyclerView.let { v ->
            val gridLayoutManager = object : GridLayoutManager(v.context, 2) {
                override fun canScrollVertically() = false
                override fun canScrollHorizontally() = false
            }.apply {
                orientation = GridLayoutManager.VERTICAL
                // Every item takes one span, giving two cards per row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(i: Int): Int = 1
                }
            }
            bottomAdapter.listener = SimpleModeAddListener(this)
            v.adapter = bottomAdapter
            v.layoutManager = gridLayoutManager
        }
        val bottomListObserver = BottomListObserver(this)
        activityVM.rightCard.observe(viewLifecycleOwner, FunctionObserver(bottomListObserver))
    }

    override fun onCancel() {
        super.onCancel()
        // The 300 ms delay runs before finishing; activity? skips the call if the fragment has
        // been detached by then.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.finish()
        }, 300)
    }

    override fun onClickSave() {
        // With no context, nothing is saved, but the delayed finish below is still posted.
        getContext()?.apply {
            // Added cards come first, in their dragged order, then the remaining ones; each entry
            // keeps alreadyAdded so the two groups stay told apart.
            val list = ArrayList<CardInfo>()
            activityVM.leftCard.value?.let { list.addAll(it.cards) }
            activityVM.rightCard.value?.let { list.addAll(it.cards) }
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            for (info in list) {
                val backgroundArray = JSONArray()
                for (color in info.background) {
                    backgroundArray.put(color)
                }
                val item = JSONObject()
                item.put("bgcolor", info.bgcolor)
                item.put("imageLink", info.imageLink)
                item.put("cardId", info.cardId)
                item.put("isenable", info.isenable)
                item.put("cardNameId", info.cardNameId)
                item.put("background", backgroundArray)
                item.put("textColor", info.textColor)
                item.put("itemIcon", info.itemIconStr)
                item.put("packageName", info.packageName)
                item.put("alreadyAdded", info.alreadyAdded)
                jsonArray.put(item)
            }
            jsonObject.put("child", jsonArray)
            SceneLog.d("SimpleCardEditViewModel", "sharedJson:$jsonObject")
            // commit writes synchronously and replaces any earlier value under "card"; its boolean
            // result is ignored.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("card", jsonObject.toString()).commit()
            // Called only after commit has returned.
            SeedlingCardUpdater.updateAllCardData(this, CardInfoProvider.buildCardData(this))
        }
        // Posted whether or not the save block ran.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }, 300)
    }
}
