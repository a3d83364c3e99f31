/*
 * Draws a row of dots, one per adapter item of a ViewPager2, with a filled rounded bar over the
 * selected page. setViewPager reads the item count and the current page, then registers observers.
 * Each page change starts a ValueAnimator that slides selectedPosition and stretches the bar back
 * towards previousPage. onDraw places every dot from pageCount, the padding and the fixed radius
 * and gap.
 */
package com.orange.quatevio.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.color.MaterialColors
import com.orange.quatevio.R
import quatevio.IndicatorAnimationListener
import quatevio.PageIndicatorListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * One dot per page of a [ViewPager2]; the selected dot moves to the new page, stretched like a drop
 * of ink while it travels.
 */
class InkPageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** The state a dot is left in once its move is over. */
    class AnimationState(@JvmField val indicator: InkPageIndicator, @JvmField val radius: Float)

    @JvmField
    var animationDone = true

    /**
     * 4dp in pixels. With density 2 that is 8px, so the gap is 24px and one dot step (diameter
     * plus gap) is 40px.
     */
    private val dotRadius = 4 * resources.displayMetrics.density
    private val gap = 3 * dotRadius
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = MaterialColors.getColor(context, R.attr.colorPrimary, Color.DKGRAY)
    }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Same colour as the selected bar, at alpha 0x55 out of 0xFF.
        color = ColorUtils.setAlphaComponent(selectedPaint.color, 0x55)
    }

    private var pageCount = 0
    private var currentPage = 0
    private var previousPage = 0
    /**
     * Fractional page index of the bar's centre, which lies between pages while animating.
     */
    private var selectedPosition = 0f
    private var selectedRadius = dotRadius
    /**
     * At 0 the bar is a plain dot; at 1 it reaches all the way to previousPage's centre.
     */
    private var stretch = 0f
    private var animator: ValueAnimator? = null

    fun setViewPager(viewPager: ViewPager2) {
        val adapter = viewPager.adapter
        // A pager without an adapter gives zero dots and registers no observer, so a later adapter
        // is only followed after another setViewPager call.
        setPageCount(adapter?.itemCount ?: 0)
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only these three callbacks update the count.
            override fun onChanged() = setPageCount(adapter.itemCount)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = setPageCount(adapter.itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = setPageCount(adapter.itemCount)
        })
        currentPage = viewPager.currentItem
        selectedPosition = currentPage.toFloat()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = setSelectedPage(position)
        })
        invalidate()
    }

    private fun setPageCount(count: Int) {
        pageCount = count
        requestLayout()
        invalidate()
    }

    private fun setSelectedPage(page: Int) {
        // Reselecting the current page starts no animation.
        if (page == currentPage) return
        previousPage = currentPage
        currentPage = page
        // A running move is cancelled first. The new one starts from wherever the bar is now, not
        // from the old page.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(selectedPosition, page.toFloat()).apply {
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener {
                selectedPosition = it.animatedValue as Float
                // the ink stretches back towards the page left, most at half way
                animateDot(dotRadius, 1 - abs(2 * it.animatedFraction - 1))
            }
            addListener(IndicatorAnimationListener(this@InkPageIndicator))
            addListener(PageIndicatorListener(AnimationState(this@InkPageIndicator, dotRadius), this@InkPageIndicator))
            start()
        }
    }

    /** Draws the selected dot with [radius], stretched by [stretch] (0 to 1) of the way to the page left. */
    fun animateDot(radius: Float, stretch: Float) {
        selectedRadius = radius
        this.stretch = stretch
        postInvalidateOnAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Dot diameters plus the gaps between them. 3 pages at radius 8 give 3*16 + 2*24 = 96px
        // plus padding; zero pages give padding only.
        val width = paddingLeft + paddingRight + (pageCount * 2 * dotRadius + max(pageCount - 1, 0) * gap).toInt()
        val height = paddingTop + paddingBottom + (2 * dotRadius).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private fun centreX(position: Float): Float {
        val dotsWidth = pageCount * 2 * dotRadius + max(pageCount - 1, 0) * gap
        // Centres the row between the paddings. left falls below paddingLeft when the row is wider
        // than that space.
        val left = paddingLeft + (width - paddingLeft - paddingRight - dotsWidth) / 2
        return left + dotRadius + position * (2 * dotRadius + gap)
    }

    override fun onDraw(canvas: Canvas) {
        if (pageCount == 0) return
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (page in 0 until pageCount) {
            canvas.drawCircle(centreX(page.toFloat()), cy, dotRadius, unselectedPaint)
        }
        val x = centreX(selectedPosition)
        // tail lies between the bar's centre and previousPage's centre. min and max keep the rect
        // ordered whichever way the move goes.
        val tail = x + (centreX(previousPage.toFloat()) - x) * stretch
        canvas.drawRoundRect(min(x, tail) - selectedRadius, cy - selectedRadius, max(x, tail) + selectedRadius,
            cy + selectedRadius, selectedRadius, selectedRadius, selectedPaint)
    }
}
