/*
 * Preference row that shows a mode guide image and a learn-again button, with its layout fixed to
 * guide_mode_anim_layout. Every constructor ends in initialize, which stores the context and sets
 * that layout. onBindViewHolder then picks the light or dark image from the row's night-mode
 * setting and wires the button to ClickHandler with code 5.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.coloros.scenemode.R
import com.garberex.appcompat.button.COUIButton
import com.garberex.appcompat.preference.COUIPreference
import app.scenemode.SceneLog
import app.scenemode.click.ClickHandler

class GudieModeAnimPreference : COUIPreference {

    /**
     * Read only to get the display density that initView writes to the log.
     */
    private var context: Context? = null;

    constructor (context: Context) : super(context) {
        initialize(context)
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context)
    }

    constructor (
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize(context)
    }

    /**
     * Called by all four constructors, after the superclass has been set up.
     */
    fun initialize(context: Context) {
        SceneLog.logDebugWithTag(TAG, "init")
        this.context = context
        layoutResource = R.layout.guide_mode_anim_layout
    }

    /**
     * Runs on each bind, so the image and listener are applied again to views that may be reused.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        SceneLog.logDebugWithTag(TAG, "onBindViewHolder")
        initView(holder.itemView)
    }

    private fun initView(itemView: View?) {
        val density = context?.resources?.displayMetrics?.density
        // Keeps only the night bits of uiMode and compares them with YES, so an undefined night
        // mode counts as light.
        val isNightMode =
            (itemView!!.context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
        SceneLog.logErrorWithTag(
            TAG,
            "initView density=" + density + " isNightMode=" + isNightMode
        );
        val imgMode: ImageView = itemView.findViewById(R.id.guide_mode_anim_view)
        val textDescC: TextView = itemView.findViewById(R.id.guide_mode_content)
        val btnLearnAgain: COUIButton = itemView.findViewById(R.id.guide_learn_again_btn)
        if (isNightMode) {
            imgMode.setImageResource(R.drawable.car_mode_guide_dark)
        } else {
            imgMode.setImageResource(R.drawable.car_mode_guide)
        }
        btnLearnAgain.setOnClickListener(ClickHandler(this, 5))
    }

    companion object {
        private const val TAG = "GudieModeAnimPreference"
    }
}
