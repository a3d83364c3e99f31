/*
 * Lays out chips in wrapped rows, can cap the number of rows, and counts the chips left over.
 * onMeasure places children left to right, wraps when one passes the right edge, and stops at
 * maxRowCount rows. When overflowChildEnabled is on, it sets some unplaced chips GONE and
 * remembers them in hiddenChildren so later passes can measure and restore them. It then reports
 * the leftover count through the owner behind onRemainingItemCallback, showing or hiding a "more"
 * label.
 */
package com.orange.quatevio.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.ChipGroup
import com.orange.quatevio.R
import quatevio.RemainingSelectionCallback

@SuppressLint("RestrictedApi")
class OverflowChipGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ChipGroup(context, attrs) {
    private var remainingCount = 0
    private var rowCount = 0
    private val hiddenChildren = mutableListOf<View>()
    /**
     * 0 means no row cap. With 2, the second wrap stops the loop, so at most two rows are placed.
     */
    var maxRowCount = 0
    /**
     * When true, onMeasure sets unplaced children near the end to GONE.
     */
    var overflowChildEnabled = false

    var onRemainingItemCallback: OnRemainingItemCallback? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.OverflowChipGroup).apply {
            maxRowCount = getInt(0, 0)
            overflowChildEnabled = getBoolean(1, false)
        }.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var widthMode = View.MeasureSpec.getMode(widthMeasureSpec)

        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        var heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        var maxWidth = 0

        // An UNSPECIFIED width gives no right edge, so no child ever wraps.
        val sizeLimit =
            when (widthMode) {
                View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY -> widthSize
                else -> Int.MAX_VALUE
            }

        var startPadding = paddingLeft
        var topPadding = paddingTop
        val endPadding = sizeLimit - paddingRight

        rowCount = 0

        val childrenCount = childCount
        // Starts at the full child count and drops only for children laid out, so GONE children
        // still count as remaining. Children hidden below are measured again on each pass.
        remainingCount = childrenCount

        var childBottom = topPadding

        for (i in 0.until(childrenCount)) {
            val child = getChildAt(i)
            // Children this group hid on an earlier pass are measured again, so they come back if
            // room was freed.
            if (child.visibility != View.GONE || child in hiddenChildren) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                val margin = 0

                var startMargin = margin
                var endMargin = margin

                val params = child.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    startMargin += params.leftMargin
                    endMargin += params.rightMargin
                }

                // With isSingleLine set, everything stays on one row, so no row is counted and the
                // cap never applies.
                if (startPadding + startMargin + child.measuredWidth > endPadding && !isSingleLine) {
                    rowCount = rowCount + 1
                    // The child that would open the capped row is not counted as placed, so it
                    // stays in remainingCount.
                    if (maxRowCount >= 1 && rowCount >= maxRowCount) break

                    startPadding = paddingLeft
                    topPadding = childBottom + lineSpacing
                }

                val childLeft = startPadding + startMargin
                val childTop = topPadding
                val childRight = childLeft + child.measuredWidth
                childBottom = childTop + child.measuredHeight

                maxWidth = Math.max(maxWidth, childRight)

                var usedWidth = startMargin + endMargin + child.measuredWidth
                // The next x position is the current position plus this child's width, both
                // margins and itemSpacing.
                startPadding = startPadding + itemSpacing + usedWidth

                // Adds the end margin only when the last child was placed; after a break this
                // never runs.
                if (i == childCount - 1) {
                    maxWidth+= endMargin
                }

                remainingCount = remainingCount - 1
            }
        }

        var desiredWidth = maxWidth + paddingRight
        var desiredHeight = childBottom + paddingBottom

        val toHide = mutableListOf<View>()
        if (overflowChildEnabled) {
            // Walks back from the last child. For example, 10 children with 6 placed give
            // remainingCount 4 and i from 1 to 3, so children 9, 8 and 7 are marked. With
            // remainingCount 0 or 1 the range is empty.
            for (i in 1..remainingCount - 1) {
                getChildAt(childCount - i)?.takeIf { it.visibility != View.GONE || it in hiddenChildren }?.let { toHide.add(it) }
            }
        }
        // Children hidden on the last pass but not on this one are made visible again before the
        // new set is hidden.
        hiddenChildren.filter { it !in toHide }.forEach { it.visibility = View.VISIBLE }
        toHide.forEach { it.visibility = View.GONE }
        hiddenChildren.clear()
        hiddenChildren.addAll(toHide)

        // EXACTLY takes the given size, AT_MOST caps the content size, and UNSPECIFIED keeps it.
        when (widthMode) {
            View.MeasureSpec.EXACTLY -> desiredWidth = widthSize
            View.MeasureSpec.AT_MOST -> desiredWidth = Math.min(desiredWidth, widthSize)
            else -> {}
        }

        when (heightMode) {
            View.MeasureSpec.EXACTLY -> desiredHeight = heightSize
            View.MeasureSpec.AT_MOST -> desiredHeight = Math.min(desiredHeight, heightSize)
            else -> {}
        }

        setMeasuredDimension(desiredWidth, desiredHeight)

        // The callback is used only for its owner's binding and resources. The label text is
        // updated only when remainingCount is positive; otherwise the label is hidden.
        onRemainingItemCallback?.let { callback ->
            val owner = (callback as RemainingSelectionCallback).owner
            if (remainingCount > 0) {
                owner.binding.txtRemainingSelection.text = owner.res.getQuantityString(R.plurals.matching_result_chip_more, remainingCount, remainingCount)
            }
            owner.binding.txtRemainingSelection.visibility = if (remainingCount > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Declares no members; onMeasure reaches the owner by casting the callback to
     * RemainingSelectionCallback.
     */
    interface OnRemainingItemCallback
}
