/*
 * Renders a two-page swipeable preview with a dot indicator inside a preference row. Each bind
 * puts a fresh PreviewAdapter on the ViewPager from the layout, so inflated pages are cached only
 * for that bind. The adapter inflates each page on first use, takes its image from a list chosen
 * by Build.BRAND and its title by position, and sizes the image to the view's width. The ViewPager
 * reports page changes to this preference as its listener, which forwards scroll progress and the
 * selected page to the indicator, while dot clicks move the pager.
 */
package com.coloros.scenemode.simplemode

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garberex.appcompat.indicator.COUIPageIndicator
import com.garberex.appcompat.preference.COUIPreference

class SimpleModePreviewPreference : COUIPreference, ViewPager.OnPageChangeListener {
    private var pageIndicator: COUIPageIndicator? = null

    class PreviewAdapter(private val context: Context?) : PagerAdapter() {
        /**
         * Caches inflated pages by position; the size of 2 sets getCount and has to match images,
         * titles and setDotsCount(2).
         */
        private val views = arrayOfNulls<View>(2)

        override fun getCount(): Int {
            return views.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Pages are keyed by the view itself, which is what instantiateItem returns.
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A cached page is reused instead of reinflated; destroyItem removes it from the
            // container, so it can be added back here without already having a parent.
            var view = views[position]
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.simple_mode_preview_item, null)
                val imageView = view.findViewById<ImageView>(R.id.preview)
                val drawable = context!!.getDrawable(images[position])
                // Posted so it runs after layout, when imageView.width is known, and the height
                // keeps the drawable's aspect ratio: a 1080x1920 drawable in a 540 px wide view
                // gets 1920 / 1080 * 540 = 960 px.
                view.post {
                    val params = imageView.layoutParams as LinearLayout.LayoutParams
                    params.height = (drawable!!.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat() * imageView.width.toFloat()).toInt()
                    params.width = imageView.width
                    imageView.layoutParams = params
                }
                imageView.setImageDrawable(drawable)
                val textView = view.findViewById<TextView>(R.id.title)
                textView.setText(titles[position])
                views[position] = view
            }
            container.addView(view)
            return view!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The removed view stays in views, so instantiateItem can add the same instance again
            // later.
            if (container.childCount > 0) {
                container.removeView(views[position])
            } else {
                super.destroyItem(container, position, obj)
            }
        }

        companion object {
            private val images: ArrayList<Int>
            private val titles: ArrayList<Int>

            /**
             * Both lists are built once per process; only the first image depends on Build.BRAND,
             * matched ignoring case, and the second page is the same on every device.
             */
            init {
                if (Build.BRAND.equals("REALME", ignoreCase = true)) {
                    images = arrayListOf( R.drawable.bg_simple_mode_settings_gesture_guide,
                    R.drawable.bg_simple_mode_home_screen_oppo)
                } else {
                    images = arrayListOf(R.drawable.bg_simple_mode_settings_volumekey_guide,
                    R.drawable.bg_simple_mode_home_screen_oppo)
                }
                // Titles follow the same position order as images: index 0 is the tips page and
                // index 1 the screen preview.
                titles = arrayListOf(R.string.simple_mode_tips_title,R.string.simple_mode_screen_preview)
            }
        }
    }

    constructor(context: Context) : super(context) {
        // All four constructors set this layout, which has to contain R.id.view_pager and
        // R.id.page_indicator for the !! lookups in onBindViewHolder.
        layoutResource = R.layout.simple_mode_preview_preference
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        layoutResource = R.layout.simple_mode_preview_preference
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        layoutResource = R.layout.simple_mode_preview_preference
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        layoutResource = R.layout.simple_mode_preview_preference
    }

    override fun onBindViewHolder(preferenceViewHolder: PreferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder)
        val view = preferenceViewHolder.itemView
        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)!!
        // Removed first, so a rebind of the same view keeps one listener.
        viewPager.removeOnPageChangeListener(this)
        viewPager.addOnPageChangeListener(this)
        // A new adapter on every bind drops the pages cached by the previous adapter.
        viewPager.adapter = PreviewAdapter(super.getContext())
        pageIndicator = view.findViewById<COUIPageIndicator>(R.id.page_indicator)
        // Two dots match the adapter's two pages; tapping a dot sets viewPager.currentItem, and
        // that page change comes back through onPageSelected.
        pageIndicator!!.apply {
            setDotsCount(2)
            setOnDotClickListener { position -> viewPager.currentItem = position }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        pageIndicator!!
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Passes the swipe progress through as a position and an offset, so halfway from page 0 to
        // page 1 arrives as (0, 0.5).
        pageIndicator!!.a(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        // The selected position is stored in the indicator's c.y, then a TYPE_VIEW_SELECTED
        // accessibility event is sent from the indicator.
        pageIndicator!!.c.y = position
        pageIndicator!!.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }
}
