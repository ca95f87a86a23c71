/*
 * Preference that shows a three-page swipeable carousel of image, title and summary. Each bind
 * rebuilds the pages from the parallel IMAGE_RES_IDS, TITLE_RES_IDS and SUMMARY_RES_IDS arrays.
 * init stores the context and inflater and sets the row layout. onBindViewHolder then wires a
 * CarouselViewPager to this object, which acts as both page-change listener and view-changed
 * listener, and sets up a three-dot COUIPageIndicator. Scroll and selection events are forwarded
 * to the indicator, and each selection is reported as a simple_mode_enter_guide open event
 * carrying the page index.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.preference.PreferenceViewHolder
import com.coloros.scenemode.R
import com.garberex.appcompat.indicator.COUIPageIndicator
import com.garberex.appcompat.preference.COUIPreference
import com.oplus.widget.OplusViewPager
import app.listeners.SwitchingListener
import app.scenemode.SceneLog
import seedling.support.SeedlingUtils
import java.util.Locale

class SimpleModeAnimPreference : COUIPreference, OplusViewPager.OnPageChangeListener,
    CarouselViewPager.ViewChangedListener {
    /**
     * Indicator position chosen on each bind: 0, or the last page index when the default locale is
     * right-to-left.
     */
    private var startPosition = 0
    private var inflater: LayoutInflater? = null
    var viewPager: CarouselViewPager? = null
    private var pageIndicator: COUIPageIndicator? = null
    private var adapter: CarouselViewPager.ViewsPagerAdapter? = null
    private var savedContext: Context? = null
    private val pageViews: ArrayList<View> = ArrayList<View>()
    /**
     * Set from outside the class. It is applied on the next bind only when nonzero, so page 0
     * never triggers setCurrentItem.
     */
    var restoredPage = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }


    override fun onViewChanged() {
        SceneLog.logDebugWithTag(TAG, "onViewMoved")
    }

    /**
     * All four constructors call this. It must set the inflater before onBindViewHolder runs,
     * because that method dereferences it with !!.
     */
    private fun init(context: Context) {
        SceneLog.logDebugWithTag(TAG, "init")
        savedContext = context
        inflater = LayoutInflater.from(context)
        layoutResource = R.layout.simple_mode_anim_preference
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        SceneLog.logDebugWithTag(TAG, "onBindViewHolder")
        val view: View = holder.itemView
        val density: Float? = savedContext?.resources?.displayMetrics?.density
        val isNightMode = (view.context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        SceneLog.logErrorWithTag(TAG, "initView density=$density isNightMode=$isNightMode")
        // Rebuild the pages from scratch so repeated binds do not duplicate them
        pageViews.clear()
        // Builds exactly three pages. The range must match the length of the three resource
        // arrays, or the indexing below fails, and it must match the dot count of 3 set on the
        // indicator.
        for (i in 0..2) {
            val root = inflater!!.inflate(R.layout.simple_mode_the_page, null)
            // Opts each page out of forced dark rendering, so the images are drawn as supplied
            // even in night mode.
            root.isForceDarkAllowed = false
            val image = root.findViewById<ImageView>(R.id.simple_mode_enter_anim)
            var resId = IMAGE_RES_IDS[i]
            if (i >= 0) {
                image.setImageResource(resId)
            }
            val title: TextView = root.findViewById(R.id.simple_mode_enter_title)
            title.setText(TITLE_RES_IDS[i])
            val summary: TextView = root.findViewById(R.id.simple_mode_enter_summary)
            summary.setText(SUMMARY_RES_IDS[i])
            pageViews.add(root)
        }

        // A new adapter is created on every bind over the freshly rebuilt pageViews list.
        adapter = CarouselViewPager.ViewsPagerAdapter(pageViews)
        viewPager = view.findViewById<CarouselViewPager>(R.id.simple_mode_view_pager)

        viewPager?.let {
            // With three pages, a limit of 2 keeps every page instantiated, whichever page is
            // current.
            it.setOffscreenPageLimit(2)
            it.setOnPageChangeListener(this)
            it.viewChangedListener = this
            // The cast throws if the pager's parent is not a ViewGroup.
            it.nestedParent = it.parent as ViewGroup
            it.setAdapter(adapter)
        }

        pageIndicator = view.findViewById<COUIPageIndicator>(R.id.simple_mode_point)

        pageIndicator?.let {
            it.setDotsCount(3)
            it.setOnDotClickListener(SwitchingListener(this, 7))
        }

        startPosition = 0
        // Example: with a right-to-left default locale and 3 pages, startPosition becomes 3 - 1 =
        // 2, so the indicator highlights its last dot; with left-to-right it stays 0.
        if (TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()
            ) == View.LAYOUT_DIRECTION_RTL && pageViews.size > 1
        ) {
            startPosition = pageViews.size - 1
        }

        pageIndicator?.setCurrentPosition(startPosition)

        // This runs after the adapter is set, so the requested item already exists in the pager.
        if (restoredPage != 0) {
            viewPager?.setCurrentItem(restoredPage)
        }
    }

    private companion object {
        const val TAG = "SimpleModeAnimPreference"

        @StringRes
        val TITLE_RES_IDS = intArrayOf(
            R.string.simple_mode_enter_title_first,
            R.string.uxip_simple_mode_enter_title_second,
            R.string.simple_mode_enter_title_third
        )

        @StringRes
        val SUMMARY_RES_IDS = intArrayOf(
            R.string.simple_mode_enter_summary_first,
            R.string.uxip_simple_mode_enter_summary_second,
            R.string.uxip_simple_mode_enter_summary_third
        )

        @DrawableRes
        val IMAGE_RES_IDS = arrayOf(
            R.drawable.simple_mode_enter_first, R.drawable.simple_mode_enter_second,
            R.drawable.simple_mode_enter_third
        )

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Forwards the position and offset of each scroll step to the indicator.
        pageIndicator?.a(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        pageIndicator?.let {
            // Writes the selected position into the indicator's c.y and announces the selection to
            // accessibility services.
            it.c.y = position
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }
        // The value is the zero-based page index, so selecting the second page reports "1".
        SeedlingUtils.reportCommonEvent(context, "simple_mode_enter_guide","open", position.toString())
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
