/*
 * Runs an interactive guide in which the user long-presses icons and drags them between a main
 * grid of nine slots, a bottom row of three and a second strip of twelve. onCreate binds the
 * layout, builds one SlotDragController per area, attaches the shared long-press listener to the
 * main and bottom icons, and gives four views their own DragHandler subclass. Every DragEvent
 * passes through DragHandler.onDrag into those handlers, which move the shared draggedView and
 * record currentSlot, inAppSlot, dragging, dragHoverStart and secondSlotsEnabled. The view model's
 * moveState (1 or 2) and iconMoved choose which guide animation plays, which title the hint panel
 * shows and when the guide counts as completed. applyWindowInsets reads binding, so it relies on
 * onCreate having set it.
 */
package com.coloros.scenemode.view

import android.graphics.RectF
import android.view.animation.PathInterpolator
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.clip.RoundedClipDrawable
import com.coloros.scenemode.R
import com.coloros.scenemode.databinding.ActivityLauncherMoveIconGuideBinding
import com.coloros.scenemode.viewmodel.MoveIconViewModel
import kotlinx.coroutines.launch
import app.edittext.LauncherLayoutListener
import app.scenemode.SceneLog
import seedling.support.SeedlingUtils
import app.slots.SlotDragController
import helper.ActivityInitHelper
import app.scenemode.ui.FinishActivityAction
import app.scenemode.ui.GuideAnimatorUpdateListener
import app.scenemode.ui.MoveIconLongClickListener
import app.scenemode.ui.RestartGuideAction

/**
 * While the guide is active, a dimmed cover with rounded cut-outs sits over the container. Delayed
 * hint steps run as coroutines on lifecycleScope.
 */
class LauncherMoveIconActivity : BaseGuideActivity() {
    
    /**
     * Assigned only in onCreate, and only after every required child view has been found. Reading
     * it earlier throws UninitializedPropertyAccessException, as for any lateinit property.
     */
    lateinit var binding: ActivityLauncherMoveIconGuideBinding
    /**
     * Obtained through ViewModelProvider, so moveState and iconMoved outlive configuration
     * changes, and onCreate resumes the guide from the stage they record.
     */
    lateinit var viewModel: MoveIconViewModel
    /**
     * Built in onCreate with room for 9 slots, matching mainIconViews. Drag handlers ask it for
     * drag updates and drop-slot lookups.
     */
    lateinit var mainAppSlots: SlotDragController
    /**
     * Three-slot controller for the bottom row, paired with bottomIconViews. Most handlers query
     * it alongside mainAppSlots.
     */
    lateinit var bottomAppSlots: SlotDragController
    /**
     * Twelve-slot controller for the second strip, sized like secondIconViews. Only
     * SecondSlotDragHandler, and MainSlotDragHandler in stage 2 after secondSlotsEnabled is set,
     * consult it.
     */
    lateinit var secondAppSlots: SlotDragController
    /**
     * Picks the _rtl or _ltr guide animation resource in showGuideAnimation.
     */
    var isRtl: kotlin.Boolean = false
    /**
     * Rebuilt in onCreate and in applyWindowInsets, because the second cut-out depends on the
     * status bar height. It becomes the container foreground only while a stage-1 guide animation
     * is shown.
     */
    lateinit var coverDrawable: RoundedClipDrawable
    /**
     * Half of the bottom icon dimensions, computed once in onCreate from resources.
     */
    var halfIconWidth: kotlin.Float = 0.0f
    var halfIconHeight: kotlin.Float = 0.0f
    /**
     * Slot index of the last resolved drop position, or -1 when neither main nor bottom slots
     * matched. In stage 1, IconDragHandler.dragEnd shows the right-screen tip when this equals 2
     * and the left-screen tip otherwise.
     */
    var currentSlot: kotlin.Int = -1
    /**
     * Handle to the latest delayed hint coroutine. resetGuide cancels whichever job is stored
     * here, and lifecycleScope cancels it when the activity is destroyed.
     */
    var hintJob: kotlinx.coroutines.Job? = null
    /**
     * One listener instance is shared by every main and bottom icon. It holds a reference to this
     * activity.
     */
    val longPressListener = MoveIconLongClickListener(this)
    /**
     * Cleared by the dragEnd of the main, icon and second-strip handlers. The edge handler leaves
     * it alone.
     */
    var dragging: kotlin.Boolean = false
    /**
     * Time in milliseconds when the drag began hovering over edgeDragArea. 0 means no hover is
     * being timed.
     */
    var dragHoverStart: kotlin.Long = 0L
    /**
     * Becomes true once a hover over the edge area lasts 300 ms. From then on, a drop on the
     * container in stage 2 is resolved against secondAppSlots instead of mainAppSlots.
     */
    var secondSlotsEnabled: kotlin.Boolean = false
    /**
     * True when either the main or the bottom controller reported slot 0 for the last resolved
     * position. Stage-1 dragEnd uses it to decide whether to advance to stage 2.
     */
    var inAppSlot: kotlin.Boolean = false
    /**
     * Status-bar height minus the collapsed top margin, applied as the top margin of both guide
     * animation views.
     */
    var topInset: kotlin.Int = 0
    /**
     * Icon currently being dragged. Every handler hook and updateDropSlot does nothing while it is
     * null.
     */
    var draggedView: android.view.View? = null
    /**
     * Kept as a field so the instance added to mainAppLayout in onCreate stays reachable.
     */
    lateinit var layoutChangeListener: LauncherLayoutListener

    /**
     * Array sizes match the slot counts of the three controllers. Entries are filled by index in
     * onCreate, and the loops that read them use safe calls, so an unset entry is skipped.
     */
    val mainIconViews = arrayOfNulls<android.view.View>(9)
    val bottomIconViews = arrayOfNulls<android.view.View>(3)
    val secondIconViews = arrayOfNulls<android.view.View>(12)

    /**
     * Pads the container so its content clears the status and navigation bars, and shifts both
     * guide animations down by the part of the status bar that exceeds the collapsed top margin.
     */
    override fun applyWindowInsets(insets: android.view.WindowInsets) {
        val statusBarInsets = insets.getInsets(android.view.WindowInsets.Type.statusBars())
        val topPadding = statusBarInsets.top
        val navigationBarInsets = insets.getInsets(android.view.WindowInsets.Type.navigationBars())
        val bottomPadding = navigationBarInsets.bottom

        SceneLog.logDebug("updateRootPadding top = $topPadding bottom = $bottomPadding")

        // Example: a status bar of 96 px and a collapse margin of 48.0 px give 48.0, so topInset
        // is 48. A status bar shorter than the margin gives a negative offset, which pulls the
        // animations up. toInt truncates toward zero, so 47.6 becomes 47.
        val topOffset = topPadding - resources.getDimension(R.dimen.scenekit_margin_top_collapse)
        topInset = topOffset.toInt()

        // Only top and bottom padding change here. The existing left and right padding are kept.
        binding.container.apply {
            setPadding(paddingLeft, topPadding, paddingRight, bottomPadding)
        }

        binding.eavMoveIcon.updateLayoutParams<android.view.ViewGroup.MarginLayoutParams> {
            topMargin = topInset
        }
        binding.eavMoveIconNextPage.updateLayoutParams<android.view.ViewGroup.MarginLayoutParams> {
            topMargin = topInset
        }

        // The second cut-out's top edge follows the status bar inset, so the cover is rebuilt from
        // these insets.
        coverDrawable = createCoverDrawable(insets)
        // The new cover replaces the foreground only when a cover is already showing. After
        // resetGuide or the stage-2 animation has cleared it, an inset change does not bring the
        // dim layer back.
        if (binding.container.foreground != null) {
            binding.container.foreground = coverDrawable
        }
    }

    /**
     * Type 1 hides the stage-1 animation view and type 2 hides the next-page view. Any other value
     * changes nothing. The two checks are independent, so each call affects at most one view.
     */
    fun hideGuideView(type: kotlin.Int) {
        if (type == 1) {
            binding.eavMoveIcon.visibility = android.view.View.GONE
            binding.eavMoveIcon.b()
        }
        if (type == 2) {
            binding.eavMoveIconNextPage.visibility = android.view.View.GONE
            binding.eavMoveIconNextPage.b()
        }
    }

    /**
     * Builds a drawable filled with the black_60_transparent colour, with two rounded clip-out
     * regions that leave the main slot area and the second strip undimmed.
     */
    fun createCoverDrawable(insets: android.view.WindowInsets?): RoundedClipDrawable {
        val cornerRadius = resources.getDimension(R.dimen.scenemodemove_dim_cover_radius)
        val mainClipLeft = resources.getDimension(R.dimen.scenemodemove_dim_cover_left)
        val mainClipRight = resources.getDimension(R.dimen.scenemodemove_dim_cover_right)
        val mainClipTop = resources.getDimension(R.dimen.scenemodemove_dim_cover_top)
        val mainClipBottom = resources.getDimension(R.dimen.scenemodemove_dim_cover_bottom)

        // The main cut-out comes entirely from fixed dimension resources and does not depend on
        // insets or screen width.
        val mainClipRect = RectF(mainClipLeft, mainClipTop, mainClipRight, mainClipBottom)
        val mainClipSpec = RoundedClipDrawable.ClipOutSpec(mainClipRect, cornerRadius)

        val secondRadius = resources.getDimension(R.dimen.scenemodemove_second_slot_background_radius)
        val secondLeft = resources.getDimension(R.dimen.scenemodemove_second_slot_margin_left)
        // The right edge mirrors the left margin from the screen edge. Example: a 1080 px wide
        // display with a 24 px margin gives a strip from x = 24 to x = 1056.
        val secondRight = resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.scenemodemove_second_slot_margin_left)

        val statusBarInsets = insets?.getInsets(android.view.WindowInsets.Type.statusBars())
        // With insets, the strip starts at the status bar's bottom edge. With null insets, as when
        // rootWindowInsets is read before the view is attached, the collapsed top margin resource
        // is used instead.
        val secondTop = statusBarInsets?.top?.toFloat() ?: resources.getDimension(R.dimen.scenekit_margin_top_collapse)
        // Example: a top of 96 px and a background height of 200 px put the bottom edge at 296 px.
        val secondBottom = resources.getDimension(R.dimen.scenemodemove_second_slot_background_height) + secondTop
        val secondClipRectObj = RectF(secondLeft, secondTop, secondRight, secondBottom)
        val secondClipSpec = RoundedClipDrawable.ClipOutSpec(secondClipRectObj, secondRadius)

        // The main cut-out comes first and the second-strip cut-out second.
        val clipSpecs = arrayOf(mainClipSpec, secondClipSpec)
        return RoundedClipDrawable(this, getColor(R.color.black_60_transparent), clipSpecs)
    }

    /**
     * Creation order matters: the view lookups must all succeed before binding exists, and
     * coverDrawable must be built before showGuideAnimation puts it on the container.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Runs before super.onCreate, so whatever it sets up is in place before the base class's
        // creation logic runs.
        ActivityInitHelper.init(this)
        super.onCreate(savedInstanceState)

        val configuration = resources.configuration
        // A right-to-left layout direction selects the RTL guide animations and
        // is passed to every slot controller.
        isRtl = configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL

        // Each value is half the corresponding bottom-icon dimension. Example: a 120 px wide icon
        // gives 60.0.
        halfIconWidth = resources.getDimension(R.dimen.scenemodemove_dim_bottom_icon_width) / 2.0f
        halfIconHeight = resources.getDimension(R.dimen.scenemodemove_dim_bottom_icon_hight) / 2.0f

        // Each controller starts with an empty RectF and the current layout direction. Their slot
        // counts of 9, 3 and 12 must stay in step with the icon arrays.
        mainAppSlots = SlotDragController(9, RectF(), isRtl)
        bottomAppSlots = SlotDragController(3, RectF(), isRtl)
        secondAppSlots = SlotDragController(12, RectF(), isRtl)

        // Inflated without a parent, so the root's layout params are supplied when setContentView
        // attaches it.
        val inflatedView = layoutInflater.inflate(R.layout.activity_launcher_move_icon_guide, null, false)
        // Each required child is looked up in turn, and a lookup continues only if the previous
        // one succeeded. The first view that is absent makes onCreate throw a NullPointerException
        // whose message carries that view's resource name. The activity is never shown with a
        // partial binding.
        val bottomLayout = ViewBindings.findChildViewById<com.coloros.scenemode.view.SingleTouchConstraintLayout?>(inflatedView, R.id.bottom_layout)
        if (bottomLayout != null) {
            val startAnim = ViewBindings.findChildViewById<com.oplus.anim.EffectiveAnimationView?>(inflatedView, R.id.eavMoveIcon)
            if (startAnim != null) {
                val endAnim = ViewBindings.findChildViewById<com.oplus.anim.EffectiveAnimationView?>(inflatedView, R.id.eavMoveIconNextPage)
                if (endAnim != null) {
                    val eMainAppSlots = ViewBindings.findChildViewById<android.widget.FrameLayout?>(inflatedView, R.id.eMainAppSlots)
                    if (eMainAppSlots != null) {
                        val eSecondAppSlots = ViewBindings.findChildViewById<android.widget.FrameLayout?>(inflatedView, R.id.eSecondAppSlots)
                        if (eSecondAppSlots != null) {
                            val eSeparator = ViewBindings.findChildViewById<android.widget.FrameLayout?>(inflatedView, R.id.eSeparator)
                            if (eSeparator != null) {
                                val hintPanel = ViewBindings.findChildViewById<com.coloros.scenemode.view.GuideTopView?>(inflatedView, R.id.hintPanel)
                                if (hintPanel != null) {
                                    val iAppSlot1 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlot1)
                                    if (iAppSlot1 != null) {
                                        val iAppSlot2 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlot2)
                                        if (iAppSlot2 != null) {
                                            val iAppSlot3 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlot3)
                                            if (iAppSlot3 != null) {
                                                val iAppSlot4 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlot4)
                                                if (iAppSlot4 != null) {
                                                    val iAppSlot5 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlot5)
                                                    if (iAppSlot5 != null) {
                                                        val iAppSlot6 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlot6)
                                                        if (iAppSlot6 != null) {
                                                            val iAppSlot7 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlot7)
                                                            if (iAppSlot7 != null) {
                                                                val iAppSlot8 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlot8)
                                                                if (iAppSlot8 != null) {
                                                                    val iAppSlot9 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlot9)
                                                                    if (iAppSlot9 != null) {
                                                                        val iAppSlotRec1 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlotRec1)
                                                                        if (iAppSlotRec1 != null) {
                                                                            val iAppSlotRec2 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlotRec2)
                                                                            if (iAppSlotRec2 != null) {
                                                                                val iAppSlotRec3 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iAppSlotRec3)
                                                                                if (iAppSlotRec3 != null) {
                                                                                    val iSecret1 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSecret1)
                                                                                    if (iSecret1 != null) {
                                                                                        val iSecret2 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSecret2)
                                                                                        if (iSecret2 != null) {
                                                                                            val iSecret3 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSecret3)
                                                                                            if (iSecret3 != null) {
                                                                                                val iSecret5 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSecret5)
                                                                                                if (iSecret5 != null) {
                                                                                                    val iSecret4 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSecret4)
                                                                                                    if (iSecret4 != null) {
                                                                                                        val iSecret6 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSecret6)
                                                                                                        if (iSecret6 != null) {
                                                                                                            val iSecret7 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSecret7)
                                                                                                            if (iSecret7 != null) {
                                                                                                                val iSecret8 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSecret8)
                                                                                                                if (iSecret8 != null) {
                                                                                                                    val iSecret9 = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSecret9)
                                                                                                                    if (iSecret9 != null) {
                                                                                                                        val iSplitLine = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView?>(inflatedView, R.id.iSplitLine)
                                                                                                                        if (iSplitLine != null) {
                                                                                                                            val layoutSecret = ViewBindings.findChildViewById<android.widget.FrameLayout?>(inflatedView, R.id.layoutSecret)
                                                                                                                            if (layoutSecret != null) {
                                                                                                                                val layoutVip = ViewBindings.findChildViewById<android.widget.FrameLayout?>(inflatedView, R.id.layoutVip)
                                                                                                                                if (layoutVip != null) {
                                                                                                                                    val tvVipEdit = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView?>(inflatedView, R.id.tvVipEdit)
                                                                                                                                    if (tvVipEdit != null) {
                                                                                                                                        val tvVipFinish = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView?>(inflatedView, R.id.tvVipFinish)
                                                                                                                                        if (tvVipFinish != null) {
                                                                                                                                            // The layout's root must be a FrameLayout, otherwise
                                                                                                                                            // this cast throws ClassCastException.
                                                                                                                                            binding = ActivityLauncherMoveIconGuideBinding((inflatedView as android.widget.FrameLayout), bottomLayout, startAnim, endAnim, eMainAppSlots, eSecondAppSlots, eSeparator, hintPanel, iAppSlot1, iAppSlot2, iAppSlot3, iAppSlot4, iAppSlot5, iAppSlot6, iAppSlot7, iAppSlot8, iAppSlot9, iAppSlotRec1, iAppSlotRec2, iAppSlotRec3, iSecret1, iSecret2, iSecret3, iSecret4, iSecret5, iSecret6, iSecret7, iSecret8, iSecret9, iSplitLine, layoutSecret, layoutVip, tvVipEdit, tvVipFinish)
                                                                                                                                            setContentView(inflatedView as android.view.View)
                                                                                                                                            binding.hintPanel.setGuideType(1)
                                                                                                                                            // Scoped to this activity, so the same view model
                                                                                                                                            // instance comes back after recreation.
                                                                                                                                            viewModel = androidx.lifecycle.ViewModelProvider(this).get(com.coloros.scenemode.viewmodel.MoveIconViewModel::class.java)

                                                                                                                                            binding.hintPanel.let { hintPanel ->
                                                                                                                                                val titleRes = if (viewModel.moveState == 2) R.string.title_launcher_move_icon_up else R.string.lanhuanme_move_text__head
                                                                                                                                                hintPanel.setTitle(titleRes, false)
                                                                                                                                            }

                                                                                                                                            // Views are stored by index so code elsewhere can
                                                                                                                                            // reach an icon by its position in the matching
                                                                                                                                            // controller.
                                                                                                                                            mainIconViews[0] = binding.mainIcon1
                                                                                                                                            mainIconViews[1] = binding.mainIcon2
                                                                                                                                            mainIconViews[2] = binding.mainIcon3
                                                                                                                                            mainIconViews[3] = binding.mainIcon4
                                                                                                                                            mainIconViews[4] = binding.mainIcon5
                                                                                                                                            mainIconViews[5] = binding.mainIcon6
                                                                                                                                            mainIconViews[6] = binding.mainIcon7
                                                                                                                                            mainIconViews[7] = binding.mainIcon8
                                                                                                                                            mainIconViews[8] = binding.mainIcon9

                                                                                                                                            bottomIconViews[0] = binding.bottomIcon1
                                                                                                                                            bottomIconViews[1] = binding.bottomIcon2
                                                                                                                                            bottomIconViews[2] = binding.bottomIcon3

                                                                                                                                            // Indices 0 to 4 of the second strip are populated
                                                                                                                                            // here.
                                                                                                                                            secondIconViews[0] = binding.secondIcon1
                                                                                                                                            secondIconViews[1] = binding.secondIcon2
                                                                                                                                            secondIconViews[2] = binding.secondIcon3
                                                                                                                                            secondIconViews[3] = binding.secondIcon4
                                                                                                                                            secondIconViews[4] = binding.secondIcon5

                                                                                                                                            // Only main-grid and bottom-row icons can start a
                                                                                                                                            // drag. The second-strip icons get no long-press
                                                                                                                                            // listener here.
                                                                                                                                            for (view in mainIconViews) {
                                                                                                                                                view?.setOnLongClickListener(longPressListener)
                                                                                                                                            }
                                                                                                                                            for (view in bottomIconViews) {
                                                                                                                                                view?.setOnLongClickListener(longPressListener)
                                                                                                                                            }

                                                                                                                                            // Each area gets its own handler. Because every
                                                                                                                                            // handler returns true, all four views keep
                                                                                                                                            // receiving the same drag's events: the container
                                                                                                                                            // listens in its own coordinates, mainAppLayout in
                                                                                                                                            // local coordinates, the second strip for drops into
                                                                                                                                            // it, and edgeDragArea for hover timing.
                                                                                                                                            binding.container.setOnDragListener(MainSlotDragHandler())
                                                                                                                                            binding.mainAppLayout.setOnDragListener(IconDragHandler())
                                                                                                                                            binding.secondAppLayout.setOnDragListener(SecondSlotDragHandler())
                                                                                                                                            binding.edgeDragArea.setOnDragListener(EdgeHoverDragHandler())

                                                                                                                                            // rootWindowInsets can still be null at this point,
                                                                                                                                            // in which case the fallback top margin shapes the
                                                                                                                                            // second cut-out until applyWindowInsets rebuilds
                                                                                                                                            // the drawable.
                                                                                                                                            coverDrawable = createCoverDrawable(binding.root.rootWindowInsets)

                                                                                                                                            // A view model that already records a moved icon
                                                                                                                                            // skips the guide. It fades in the second strip,
                                                                                                                                            // shows the finished content with finish and restart
                                                                                                                                            // actions, marks the guide completed and clears
                                                                                                                                            // every overlay. Otherwise the animation for the
                                                                                                                                            // current moveState starts.
                                                                                                                                            if (viewModel.iconMoved) {
                                                                                                                                                startFadeInAnimation()
                                                                                                                                                binding.hintPanel.showContent(FinishActivityAction(this), RestartGuideAction(this))
                                                                                                                                                guideCompleted = true
                                                                                                                                                resetGuide()
                                                                                                                                            } else {
                                                                                                                                                showGuideAnimation()
                                                                                                                                            }

                                                                                                                                            // The listener is attached to mainAppLayout after
                                                                                                                                            // the initial state is set up, so layout passes from
                                                                                                                                            // here on reach it.
                                                                                                                                            layoutChangeListener = LauncherLayoutListener(this, 1)
                                                                                                                                            binding.mainAppLayout.addOnLayoutChangeListener(layoutChangeListener)
                                                                                                                                            // Reports that the move-app guide was opened. The
                                                                                                                                            // event's value is the string "1".
                                                                                                                                            SeedlingUtils.reportCommonEvent(applicationContext, "guide_move_app", "open", 1.toString())
                                                                                                                                            return
                                                                                                                                        }
                                                                                                                                        // The failure branches below unwind in reverse
                                                                                                                                        // lookup order. Each one names the view whose lookup
                                                                                                                                        // failed.
                                                                                                                                        val missingId2 = R.id.tvVipFinish
                                                                                                                                        throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId2)}")
                                                                                                                                    }
                                                                                                                                    val missingId1 = R.id.tvVipEdit
                                                                                                                                    throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId1)}")
                                                                                                                                }
                                                                                                                                val missingId0 = R.id.layoutVip
                                                                                                                                throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId0)}")
                                                                                                                            }
                                                                                                                            val missingId9 = R.id.layoutSecret
                                                                                                                            throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId9)}")
                                                                                                                        }
                                                                                                                        val missingId8 = R.id.iSplitLine
                                                                                                                        throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId8)}")
                                                                                                                    }
                                                                                                                    val missingId7 = R.id.iSecret9
                                                                                                                    throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId7)}")
                                                                                                                }
                                                                                                                val missingId6 = R.id.iSecret8
                                                                                                                throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId6)}")
                                                                                                            }
                                                                                                            val missingId5 = R.id.iSecret7
                                                                                                            throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId5)}")
                                                                                                        }
                                                                                                        val missingId4 = R.id.iSecret6
                                                                                                        throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId4)}")
                                                                                                    }
                                                                                                    val missingId3 = R.id.iSecret4
                                                                                                    throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId3)}")
                                                                                                }
                                                                                                val missingId2 = R.id.iSecret5
                                                                                                throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId2)}")
                                                                                            }
                                                                                            val missingId1 = R.id.iSecret3
                                                                                            throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId1)}")
                                                                                        }
                                                                                        val missingId0 = R.id.iSecret2
                                                                                        throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId0)}")
                                                                                    }
                                                                                    val missingId9 = R.id.iSecret1
                                                                                    throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId9)}")
                                                                                }
                                                                                val missingId8 = R.id.iAppSlotRec3
                                                                                throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId8)}")
                                                                            }
                                                                            val missingId7 = R.id.iAppSlotRec2
                                                                            throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId7)}")
                                                                        }
                                                                        val missingId6 = R.id.iAppSlotRec1
                                                                        throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId6)}")
                                                                    }
                                                                    val missingId5 = R.id.iAppSlot9
                                                                    throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId5)}")
                                                                }
                                                                val missingId4 = R.id.iAppSlot8
                                                                throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId4)}")
                                                            }
                                                            val missingId3 = R.id.iAppSlot7
                                                            throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId3)}")
                                                        }
                                                        val missingId2 = R.id.iAppSlot6
                                                        throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId2)}")
                                                    }
                                                    val missingId1 = R.id.iAppSlot5
                                                    throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId1)}")
                                                }
                                                val missingId0 = R.id.iAppSlot4
                                                throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId0)}")
                                            }
                                            val missingId9 = R.id.iAppSlot3
                                            throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId9)}")
                                        }
                                        val missingId8 = R.id.iAppSlot2
                                        throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId8)}")
                                    }
                                    val missingId7 = R.id.iAppSlot1
                                    throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId7)}")
                                }
                                val missingId6 = R.id.hintPanel
                                throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId6)}")
                            }
                            val missingId5 = R.id.eSeparator
                            throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId5)}")
                        }
                        val missingId4 = R.id.eSecondAppSlots
                        throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId4)}")
                    }
                    val missingId3 = R.id.eMainAppSlots
                    throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId3)}")
                }
                val missingId2 = R.id.eavMoveIconNextPage
                throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId2)}")
            }
            val missingId1 = R.id.eavMoveIcon
            throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId1)}")
        }
        val missingId0 = R.id.bottom_layout
        throw NullPointerException("Missing required view with ID: ${inflatedView.getResources().getResourceName(missingId0)}")
    }

    /**
     * Releases the hint panel only after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.hintPanel.release()
    }

    /**
     * Speech stops when the activity leaves the foreground. If a drag is in progress, its slot is
     * recorded from the view's current position, so currentSlot and inAppSlot are up to date when
     * the activity resumes.
     */
    override fun onPause() {
        super.onPause()
        binding.hintPanel.stopSpeaking()
        updateDropSlot()
    }

    /**
     * Restarts speech each time the activity returns to the foreground, pairing with stopSpeaking
     * in onPause.
     */
    override fun onResume() {
        super.onResume()
        binding.hintPanel.speak()
    }

    /**
     * Resolves the dragged view's current x and y against the main and bottom controllers. A slot
     * of 0 from either one sets inAppSlot, and currentSlot takes the main result when it is not
     * -1, else the bottom result. Example: main -1 and bottom 0 give inAppSlot true and
     * currentSlot 0. Main 3 and bottom 0 give inAppSlot true and currentSlot 3.
     */
    fun updateDropSlot() {
        draggedView?.let { view ->
            val mainSlot = mainAppSlots.findDropSlot(view, view.x, view.y)
            val bottomSlot = bottomAppSlots.findDropSlot(view, view.x, view.y)
            var finalSlot = -1
            if (mainSlot == 0) {
                finalSlot = 0
            } else if (bottomSlot == 0) {
                finalSlot = 0
            }
            inAppSlot = finalSlot == 0
            if (mainSlot != -1) {
                finalSlot = mainSlot
            } else if (bottomSlot != -1) {
                finalSlot = bottomSlot
            }
            currentSlot = finalSlot
        }
    }

    /**
     * Base listener shared by all four drag areas. onDrag is final and maps each DragEvent action
     * to an overridable hook. It returns true for every event, so the view keeps receiving the
     * rest of the drag and reports drops as handled. ACTION_DRAG_ENTERED is not mapped and falls
     * through unhandled.
     */
    open inner class DragHandler : android.view.View.OnDragListener {
        final override fun onDrag(v: android.view.View, event: android.view.DragEvent): kotlin.Boolean {
            SceneLog.logDebugWithTag("LauncherMoveIconActivity", "onDrag dragging = $draggedView v=$v event = $event")

            when (event.action) {
                android.view.DragEvent.ACTION_DRAG_STARTED -> {
                    dragStart(event.x, event.y)
                }
                // Leaving a view's bounds re-resolves the slot from where the dragged view
                // currently sits, not from the event position.
                android.view.DragEvent.ACTION_DRAG_EXITED -> {
                    updateDropSlot()
                }
                android.view.DragEvent.ACTION_DRAG_ENDED -> {
                    dragEnd()
                }
                android.view.DragEvent.ACTION_DRAG_LOCATION -> {
                    dragMove(event.x, event.y)
                }
                android.view.DragEvent.ACTION_DROP -> {
                    drop(v, event.x, event.y)
                }
            }
            return true
        }

        /**
         * Passes the drag's starting point to onDrop of both the main and bottom controllers. With
         * no dragged view, nothing is called.
         */
        public open fun dragStart(x: kotlin.Float, y: kotlin.Float) {
            draggedView?.let { view ->
                mainAppSlots.onDrop(view, x, y)
                bottomAppSlots.onDrop(view, x, y)
            }
        }

        // Every concrete handler overrides this.
        public open fun dragMove(x: kotlin.Float, y: kotlin.Float) {
            throw NullPointerException()
        }

        /**
         * Default drop only queries the main and bottom controllers. The returned slots are not
         * stored. Each concrete handler replaces this.
         */
        public open fun drop(v: android.view.View, x: kotlin.Float, y: kotlin.Float) {
            draggedView?.let { view ->
                mainAppSlots.findDropSlot(view, x, y)
                bottomAppSlots.findDropSlot(view, x, y)
            }
        }

        /**
         * No-op by default, so a handler that doesn't override it leaves shared state untouched
         * when the drag ends.
         */
        public open fun dragEnd() {
        }
    }

    /**
     * Installed on the container, so its event coordinates are relative to the whole content area
     * rather than to mainAppLayout.
     */
    inner class MainSlotDragHandler : DragHandler() {
        override fun dragMove(x: kotlin.Float, y: kotlin.Float) {
            // Converts to mainAppLayout's coordinate space before updating the controllers.
            // Example: an event at x = 500 over a mainAppLayout at x = 40 is reported as 460.
            draggedView?.let { view ->
                mainAppSlots.onDrag(view, x - binding.mainAppLayout.x, y - binding.mainAppLayout.y)
                bottomAppSlots.onDrag(view, x - binding.mainAppLayout.x, y - binding.mainAppLayout.y)
            }
        }

        /**
         * Places the dragged view so it is centred on the drop point in mainAppLayout's
         * coordinates. Example: x = 500, parentLeft = 40 and width = 120 give view.x = 400. width
         * / 2 is integer division, so a 121 px view uses 60.
         */
        override fun drop(v: android.view.View, x: kotlin.Float, y: kotlin.Float) {
            draggedView?.let { view ->
                val width = view.width
                val height = view.height
                val parentLeft = binding.mainAppLayout.x
                val parentTop = binding.mainAppLayout.y
                view.x = x - parentLeft - width / 2
                view.y = y - parentTop - height / 2
                // The view is made visible and raised above its siblings at its new position.
                view.visibility = android.view.View.VISIBLE
                view.bringToFront()
                // In stage 2, once the edge hover has enabled the second strip, the drop is
                // resolved against the strip. Otherwise it goes to the main grid. The bottom row
                // is always queried as well. These lookups receive x and y as given.
                if (viewModel.moveState == 2 && secondSlotsEnabled) {
                    secondAppSlots.findDropSlot(view, x, y)
                } else {
                    mainAppSlots.findDropSlot(view, x, y)
                }
                bottomAppSlots.findDropSlot(view, x, y)
            }
        }

        override fun dragEnd() {
            dragging = false
        }
    }

    /**
     * Installed on mainAppLayout, so event coordinates are already local to the grid and need no
     * offset.
     */
    inner class IconDragHandler : DragHandler() {
        /**
         * At drag start, the bottom row and second strip play the gear_down_exit animation and the
         * second-page hint is hidden. A single Animation instance is started on both layouts.
         */
        override fun dragStart(x: kotlin.Float, y: kotlin.Float) {
            super.dragStart(x, y)
            val animation = android.view.animation.AnimationUtils.loadAnimation(this@LauncherMoveIconActivity, R.anim.gear_down_exit)
            animation.interpolator = moveInterpolator
            binding.bottomAppLayout.startAnimation(animation)
            binding.secondAppLayout.startAnimation(animation)
            binding.secondPageHint.visibility = android.view.View.GONE
        }

        override fun dragMove(x: kotlin.Float, y: kotlin.Float) {
            draggedView?.let { view ->
                mainAppSlots.onDrag(view, x, y)
                bottomAppSlots.onDrag(view, x, y)
            }
        }

        /**
         * Centres the view on the drop point, then resolves slots the same way updateDropSlot
         * does, but from the drop coordinates. Example: a drop at x = 300 with a 120 px view sets
         * view.x to 240.
         */
        override fun drop(v: android.view.View, x: kotlin.Float, y: kotlin.Float) {
            draggedView?.let { view ->
                view.x = (x - (view.width / 2)).toFloat()
                view.y = (y - (view.height / 2)).toFloat()
                view.visibility = android.view.View.VISIBLE
                view.bringToFront()
                val mainSlot = mainAppSlots.findDropSlot(view, x, y)
                val bottomSlot = bottomAppSlots.findDropSlot(view, x, y)
                var finalSlot = -1
                if (mainSlot == 0) {
                    finalSlot = 0
                } else if (bottomSlot == 0) {
                    finalSlot = 0
                }
                inAppSlot = finalSlot == 0
                if (mainSlot != -1) {
                    finalSlot = mainSlot
                } else if (bottomSlot != -1) {
                    finalSlot = bottomSlot
                }
                currentSlot = finalSlot
            }
        }

        /**
         * Runs once the drag ends. It restores the dragged view and plays gear_down_end on the two
         * layouts hidden at drag start, then advances the guide according to moveState, iconMoved
         * and inAppSlot.
         */
        override fun dragEnd() {
            dragging = false
            draggedView?.visibility = android.view.View.VISIBLE
            val animation = android.view.animation.AnimationUtils.loadAnimation(this@LauncherMoveIconActivity, R.anim.gear_down_end)
            animation.interpolator = moveInterpolator
            binding.bottomAppLayout.startAnimation(animation)
            binding.secondAppLayout.startAnimation(animation)

            // Stage 2 with the icon already moved: after 1.5 s the completion content replaces the
            // hint and guideCompleted is set. The early return skips every later step, so
            // edgeDragArea stays as it was.
            if (viewModel.moveState == 2 && viewModel.iconMoved) {
                hintJob = lifecycleScope.launch {
                    kotlinx.coroutines.delay(1500L)
                    binding.hintPanel.showContent(FinishActivityAction(this@LauncherMoveIconActivity), RestartGuideAction(this@LauncherMoveIconActivity))
                    guideCompleted = true
                }
                return
            }

            // Stage 1 with the icon in slot 0: the title changes at once. The delayed step below
            // then replaces it with the stage-2 title.
            if (viewModel.moveState == 1 && inAppSlot) {
                binding.hintPanel.setTitle(R.string.lanhuanme_move_text__title, true)
            }

            // Stage 2 before any move: the second-page hint comes back and the next-page animation
            // replays.
            if (!viewModel.iconMoved && viewModel.moveState == 2) {
                binding.secondPageHint.visibility = android.view.View.VISIBLE
                showGuideAnimation()
            }

            binding.edgeDragArea.visibility = android.view.View.GONE
            // A stage-1 drop that ends in slot 0 advances the guide. lifecycleScope starts on the
            // main dispatcher immediately, so moveState becomes 2 before the first suspension.
            // After 1.5 s, showGuideAnimation therefore plays the next-page animation.
            if (inAppSlot) {
                if (viewModel.moveState == 1) {
                    hintJob = lifecycleScope.launch {
                        viewModel.moveState = 2
                        kotlinx.coroutines.delay(1500L)
                        showGuideAnimation()
                        binding.hintPanel.setTitle(R.string.title_launcher_move_icon_up, false)
                    }
                    return
                }
            }

            // A stage-1 drag that misses slot 0 replays the stage-1 animation after 180 ms and
            // shows a tip. The tip says to move right when currentSlot is 2 and left for any other
            // value, including -1.
            if (viewModel.moveState == 1) {
                hintJob = lifecycleScope.launch {
                    kotlinx.coroutines.delay(180L)
                    showGuideAnimation()
                    binding.moveTipLayout.visibility = android.view.View.VISIBLE
                    if (currentSlot == 2) {
                        binding.tvMoveTip.setText(R.string.move_to_right_screen)
                    } else {
                        binding.tvMoveTip.setText(R.string.move_to_left_screen)
                    }
                    binding.hintPanel.setTitle(R.string.lanhuanme_move_text__head, false)
                }
            }
        }
    }

    /**
     * Installed on secondAppLayout. It only drives secondAppSlots, so main and bottom slot state
     * is untouched while the drag is over the strip.
     */
    inner class SecondSlotDragHandler : DragHandler() {
        override fun dragMove(x: kotlin.Float, y: kotlin.Float) {
            draggedView?.let { view ->
                secondAppSlots.onDrag(view, x, y)
            }
        }

        /**
         * Centres the dragged view on the drop point in the strip's coordinates and resolves its
         * strip slot. The result is not stored.
         */
        override fun drop(v: android.view.View, x: kotlin.Float, y: kotlin.Float) {
            draggedView?.let { view ->
                view.x = (x - (view.width / 2)).toFloat()
                view.y = (y - (view.height / 2)).toFloat()
                view.visibility = android.view.View.VISIBLE
                view.bringToFront()
                secondAppSlots.findDropSlot(view, x, y)
            }
        }

        /**
         * In stage 2 with the icon marked as moved, the dragged view is moved from its old layout
         * into the second strip. Anything thrown along the way is caught and logged, so ending the
         * drag never propagates an exception.
         */
        override fun dragEnd() {
            dragging = false
            try {
                if (viewModel.moveState == 2) {
                    if (viewModel.iconMoved) {
                        draggedView?.let { view ->
                            binding.bottomAppLayout.removeView(view)
                            binding.mainAppLayout.removeView(draggedView)

                            draggedView?.visibility = android.view.View.VISIBLE
                            // Icons moved into the second strip are resized to a square of
                            // scenemodemove_second_slot_icon_size and keep the margins that their
                            // x/y were worked out against.
                            val width = resources.getDimensionPixelOffset(R.dimen.scenemodemove_second_slot_icon_size)
                            val height = resources.getDimensionPixelOffset(R.dimen.scenemodemove_second_slot_icon_size)
                            // Copies the view's current margins. If its layout params are not
                            // MarginLayoutParams, this cast throws, and the catch below logs it.
                            val params = android.widget.FrameLayout.LayoutParams(view.layoutParams as android.view.ViewGroup.MarginLayoutParams)
                            params.width = width
                            params.height = height

                            binding.secondAppLayout.addView(draggedView, params)
                        }
                    }
                }
            } catch (e: kotlin.Throwable) {
                SceneLog.logErrorWithTag("LauncherMoveIconActivity", "Drag end error: ${e.message}")
            }
        }
    }

    /**
     * Installed on edgeDragArea. It times how long the drag has been hovering over the area, and
     * once 300 ms have passed it enables the second strip and fades it in.
     */
    inner class EdgeHoverDragHandler : DragHandler() {
        override fun dragMove(x: kotlin.Float, y: kotlin.Float) {
            // The first location event after a reset stamps the start time. Leaving the area does
            // not clear it, so time spent outside still counts until dragEnd resets it.
            if (dragHoverStart == 0L) {
                dragHoverStart = System.currentTimeMillis()
            }
            // Example: a start stamp of 1000 ms and an event at 1299 ms give 299, which is not
            // enough. An event at 1300 ms reaches the hold.
            val holdReached = System.currentTimeMillis() - dragHoverStart >= 300L
            // Fires at most once per activity instance. After secondSlotsEnabled is set, later
            // moves only keep restamping dragHoverStart.
            if (!secondSlotsEnabled) {
                if (holdReached) {
                    dragHoverStart = 0L
                    secondSlotsEnabled = true
                    startFadeInAnimation()
                }
            }
        }

        // A drag that ends before the hold is reached leaves no start time for the next one.
        override fun dragEnd() {
            dragHoverStart = 0L
        }
    }

    /**
     * Animates a value from 0 to 1 over 300 ms with fadeInterpolator. GuideAnimatorUpdateListener
     * receives each frame. iconMoved is set as soon as the animator starts, not when it finishes,
     * so a drag ending during the fade already sees the icon as moved.
     */
    fun startFadeInAnimation() {
        val animator = android.animation.ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 300L
        animator.interpolator = fadeInterpolator
        animator.addUpdateListener(GuideAnimatorUpdateListener(this, 0))
        animator.start()
        viewModel.iconMoved = true
    }

    /**
     * Stage 1 hides the next-page view, dims the screen with coverDrawable, and offsets the first
     * animation onto the main slot area with the right-screen resource. Any other stage hides the
     * first view and plays the left-screen resource on the next-page view at zero offset with no
     * foreground. Each call therefore leaves at most one of the two animations visible.
     */
    fun showGuideAnimation() {
        if (viewModel.moveState == 1) {
            hideGuideView(2)
            binding.container.foreground = coverDrawable
            val animX = resources.getDimension(R.dimen.scenemodemove_dim_main_slot_translation_x)
            binding.eavMoveIcon.translationX = animX
            val animY = resources.getDimension(R.dimen.scenemodemove_dim_main_slot_translation_y)
            binding.eavMoveIcon.translationY = animY
            // The resource is chosen by layout direction, so RTL locales get a mirrored animation.
            val resId = if (isRtl) R.raw.l_nearme_move_guide_right_screen_rtl else R.raw.l_nearme_move_guide_right_screen_ltr
            binding.eavMoveIcon.setAnimation(resId)
            binding.eavMoveIcon.visibility = android.view.View.VISIBLE
            binding.eavMoveIcon.bringToFront()
            binding.eavMoveIcon.f()
        } else {
            hideGuideView(1)
            // Clears this view's own foreground. The container's cover set by the stage-1 branch
            // is not touched here.
            binding.eavMoveIconNextPage.foreground = null
            binding.eavMoveIconNextPage.translationX = 0.0f
            binding.eavMoveIconNextPage.translationY = 0.0f
            val resId = if (isRtl) R.raw.l_nearme_move_guide_left_screen_rtl else R.raw.l_nearme_move_guide_left_screen_ltr
            binding.eavMoveIconNextPage.setAnimation(resId)
            binding.eavMoveIconNextPage.visibility = android.view.View.VISIBLE
            binding.eavMoveIconNextPage.bringToFront()
            binding.eavMoveIconNextPage.f()
        }
    }

    /**
     * Removes every guide overlay at once: the edge hover area, the dim cover, any pending hint
     * step, both animations and the move tip. Only the latest hintJob is cancelled.
     */
    fun resetGuide() {
        binding.edgeDragArea.visibility = android.view.View.GONE
        binding.container.foreground = null
        hintJob?.cancel()
        hideGuideView(1)
        hideGuideView(2)
        binding.moveTipLayout.visibility = android.view.View.GONE
    }

    /**
     * Shared by all instances of the activity.
     */
    companion object {
        /**
         * Cubic Bézier easing curves given as control points (x1, y1, x2, y2). fadeInterpolator
         * drives the second-strip fade-in, and moveInterpolator eases the bottom and second
         * layouts in and out during a drag.
         */
        val fadeInterpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)
        val moveInterpolator = PathInterpolator(0.33f, 0.0f, 0.13f, 1.0f)
    }
}
