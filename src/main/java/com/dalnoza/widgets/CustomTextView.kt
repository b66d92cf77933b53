/*
 * Sizes and moves a TextView's compound drawables using custom XML attributes: a fixed drawable
 * size, a gravity within the drawable's own side, and an optional packed chain style that pulls
 * each drawable toward the text. Bounds are applied at once in the setCompoundDrawables overrides
 * when both sizes are set, and again after each text change. onMeasure raises renderFlag, and the
 * next onDraw recomputes the bounds once, because the offsets need the measured size and line
 * count. applyDrawableChange picks the size and gravity offset, then calls applyChainStyle to
 * shift the same Rect.
 */
package com.dalnoza.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dalnoza.R
import com.dalnoza.kommon.extensions.dpI
import com.dalnoza.kommon.extensions.drawableBottom
import com.dalnoza.kommon.extensions.drawableEnd
import com.dalnoza.kommon.extensions.drawableLeft
import com.dalnoza.kommon.extensions.drawableRight
import com.dalnoza.kommon.extensions.drawableStart
import com.dalnoza.kommon.extensions.drawableTop
import com.dalnoza.kommon.util.KLog

class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * SPREAD leaves each drawable at its default place on its side; PACKED shifts it across
         * the free space toward the text, following the text's own gravity in applyChainStyle.
         */
        const val CHAIN_STYLE_SPREAD = 0   // default style
        const val CHAIN_STYLE_PACKED = 1   // with text gravity
    }

    private val drawableWidth: Int
    private val drawableHeight: Int
    private val drawableGravity: Int
    private val drawableChainStyle: Int
    /**
     * Set by onMeasure and cleared by the next onDraw, so bounds are recomputed once per measure
     * pass rather than on every frame.
     */
    private var renderFlag = false

    private val hasDrawable get() = compoundDrawables.find { it != null } != null
    private val hasRelativeDrawable get() = compoundDrawablesRelative.find { it != null } != null
    /**
     * True when any custom attribute is in effect; otherwise the superclass positions are kept and
     * no recalculation is scheduled.
     */
    private val needResetBounds get() = drawableGravity != Gravity.CENTER || (drawableWidth > 0 || drawableHeight > 0) || drawableChainStyle != CHAIN_STYLE_SPREAD


    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
        // -1 marks an unset size, and drawableSize is the fallback for both dimensions. For
        // example, drawableSize 24dp with drawableWidth 32dp gives a drawable 32dp wide and 24dp
        // tall, in pixels.
        val allSize = a.getDimensionPixelSize(R.styleable.CustomTextView_drawableSize, -1)
        drawableWidth = a.getDimensionPixelSize(R.styleable.CustomTextView_drawableWidth, allSize)
        drawableHeight = a.getDimensionPixelSize(R.styleable.CustomTextView_drawableHeight, allSize)
        var gravity = a.getInt(R.styleable.CustomTextView_drawableGravity, Gravity.CENTER)
        drawableChainStyle = a.getInt(R.styleable.CustomTextView_drawableChainStyle, CHAIN_STYLE_SPREAD)
        val fakeBold = a.getBoolean(R.styleable.CustomTextView_isFakeBold, false)
        a.recycle()
        // non-center gravities are treated as layout-direction relative
        drawableGravity = if (gravity == Gravity.CENTER) gravity else gravity or Gravity.RELATIVE_LAYOUT_DIRECTION
        paint.isFakeBoldText = fakeBold
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the flag is set here; the bounds wait for onDraw because the offsets need
        // measuredWidth, measuredHeight and lineCount from this pass.
        if ( needResetBounds ) {
            KLog.v("needResetBounds, measuredWidth:$measuredWidth, measuredHeight:$measuredHeight")
            renderFlag = hasDrawable || hasRelativeDrawable
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (renderFlag) {
            renderFlag = false

            // also returns its non-null receiver, so the left drawable is used only when
            // drawableStart is null; both count as the START side, as right counts as END.
            drawableStart?.also { applyDrawableChange(it, Gravity.START) } ?: drawableLeft?.also { applyDrawableChange(it, Gravity.START) }

            drawableTop?.also { applyDrawableChange(it, Gravity.TOP) }

            drawableEnd?.also { applyDrawableChange(it, Gravity.END) } ?: drawableRight?.also { applyDrawableChange(it, Gravity.END) }

            drawableBottom?.also { applyDrawableChange(it, Gravity.BOTTOM) }
        }

        super.onDraw(canvas)
    }


    private fun applyDrawableChange(drawable: Drawable, orientation: Int) {

        val width = drawableWidth.takeIf { it > 0 } ?: drawable.intrinsicWidth
        val height = drawableHeight.takeIf { it > 0 } ?: drawable.intrinsicHeight

        val vertical = orientation == Gravity.TOP || orientation == Gravity.BOTTOM
        // mid is true when the drawable is centred along its side: horizontal centring for top and
        // bottom drawables, vertical centring for start and end ones.
        val mid = when {
            vertical -> drawableGravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL
            else -> drawableGravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL
        }

        if (width <= 0 || height <= 0) {
            // With no usable size and nothing to move, the drawable's bounds are left untouched.
            if (drawableChainStyle == CHAIN_STYLE_SPREAD && mid) {
                return
            }
        }

        val bounds = Rect(0, 0, width, height)
        applyChainStyle(orientation, bounds, width, height)

        if (!mid) {
            // Returns before drawable.bounds is assigned, so nothing changes until a later call
            // after measurement.
            if (measuredWidth == 0) {
                return
            }
            if (vertical) {
                val padding = compoundDrawablePadding
                // Free width beside one side drawable, reduced again when there are drawables on
                // both sides. Example: measuredWidth 200, no padding, width 20 and
                // compoundDrawablePadding 10 give space 170 and offset -85 + 10 = -75, which moves
                // the drawable 75 px left; END gravity flips this to +75.
                var space = measuredWidth - paddingStart - paddingEnd - width - padding

                if ((drawableLeft != null && drawableRight != null) || (drawableStart != null && drawableEnd != null)) {
                    space -= width + padding
                }

                var offset = ( - space / 2 )+ ( width / 2 )
                if ( drawableGravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == Gravity.END ) {
                     offset *= -1
                }
                bounds.left += offset
                bounds.right += offset
            }
            else {
                // Shifts by half the height of the extra lines plus dpI(1). For example, 3 lines
                // with lineHeight 40 give -40 - dpI(1), which moves the drawable up; BOTTOM
                // gravity moves it down instead.
                var offset = ( - (lineCount - 1) * lineHeight / 2 ) - dpI(1)
                if ( drawableGravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM ) {
                    offset *= -1
                }
                bounds.top += offset
                bounds.bottom += offset
            }
        }

        drawable.bounds = bounds
    }


    private fun applyChainStyle(orientation: Int, oldBounds: Rect, width: Int, height: Int) {

        val vertical = orientation == Gravity.TOP || orientation == Gravity.BOTTOM
        // Reads the TextView's own gravity, not drawableGravity, and compares it directly with the
        // orientation, so a drawable on the side the text already leans to is not moved.
        val textGravity = when {
            vertical -> gravity and Gravity.VERTICAL_GRAVITY_MASK
            else -> gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
        }

        val padding = compoundDrawablePadding
        var space = 0

        if (drawableChainStyle == CHAIN_STYLE_PACKED && textGravity != orientation) {
            if (vertical) {
                // Example: measuredHeight 300, 2 lines of 40, no padding, height 24 and
                // compoundDrawablePadding 8 give space 188; with centred text, a top drawable
                // moves down 94 and a bottom one moves up 94.
                space = measuredHeight - lineCount * lineHeight - paddingTop - paddingBottom - height - padding
                if (drawableTop != null && drawableBottom != null) {
                    space -= height + padding
                }

                // A space of 1 or less, including negative values when the content overflows,
                // leaves the bounds alone.
                if (space > 1) {
                    when (textGravity) {
                        Gravity.CENTER_VERTICAL -> {
                            if (orientation == Gravity.TOP) oldBounds.top += space / 2 else oldBounds.top -= space / 2
                        }
                        Gravity.TOP -> {
                            oldBounds.top -= space
                        }
                        Gravity.BOTTOM -> {
                            oldBounds.top += space
                        }
                    }
                }
            }
            else {
                // Measures the whole text as a single run with the current paint, not line by
                // line.
                val textWidth = paint.measureText((text ?: "").toString()).toInt()
                space = measuredWidth - textWidth - paddingStart - paddingEnd - width - padding

                if ((drawableLeft != null && drawableRight != null) || (drawableStart != null && drawableEnd != null) ) {
                    space -= width + padding
                }

                if (space > 1) {
                    when (textGravity) {
                        Gravity.CENTER_HORIZONTAL -> {
                            if (orientation == Gravity.START) oldBounds.left += space / 2 else oldBounds.left -= space / 2
                        }
                        Gravity.START -> {
                            oldBounds.left -= space
                        }
                        Gravity.END -> {
                            oldBounds.left += space
                        }
                    }
                }
            }

            KLog.d("remain space:$space")
        }

        // Recomputes the far edges from the shifted near edges, so the drawable keeps its width
        // and height.
        oldBounds.bottom = oldBounds.top + height
        oldBounds.right = oldBounds.left + width
    }


    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // Bounds are applied here only when both explicit sizes are set, and before the superclass
        // stores the drawables; left and right map to START and END.
        if (drawableWidth > 0 && drawableHeight > 0) {
            left?.also { applyDrawableChange(it, Gravity.START) }
            top?.also { applyDrawableChange(it, Gravity.TOP) }
            right?.also { applyDrawableChange(it, Gravity.END) }
            bottom?.also { applyDrawableChange(it, Gravity.BOTTOM) }
        }

        super.setCompoundDrawables(left, top, right, bottom)
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        if (drawableWidth > 0 && drawableHeight > 0) {
            start?.also { applyDrawableChange(it, Gravity.START) }
            top?.also { applyDrawableChange(it, Gravity.TOP) }
            end?.also { applyDrawableChange(it, Gravity.END) }
            bottom?.also { applyDrawableChange(it, Gravity.BOTTOM) }
        }

        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }


    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Passes the current drawables back through the overrides above, so their bounds are
        // recomputed for the new text; relative drawables take precedence.
        if ( needResetBounds ) {
            if (hasRelativeDrawable) {
                setCompoundDrawablesRelative(drawableStart, drawableTop, drawableEnd, drawableBottom)
            } else if (hasDrawable) {
                setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom)
            }
        }
    }


}
