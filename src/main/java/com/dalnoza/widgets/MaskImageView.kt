/*
 * Draws the image clipped to a rounded rectangle or circle, then keeps only a strip along the edge
 * chosen by mask_gravity, whose thickness is the mask_aspectBias fraction of the view (0.3 by
 * default). onLayout sizes roundRect and computes maskRect, the area to erase. draw then paints
 * the shape into an offscreen layer, clears maskRect from it, and draws the image in a second
 * layer that keeps only the pixels over what remains.
 */
package com.dalnoza.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import com.dalnoza.R
import kotlin.math.min

class MaskImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val MASK_RATIO = 0.3f
    }

    private val circle: Boolean
    private val radius: Int
    private val biasRatio: Float
    private val gravity: Int

    private val roundRect = RectF()
    private val maskRect = RectF()
    private val contentRect = RectF()
    private val zonePaint = Paint()
    private val maskPaint = Paint()
    private val contentPaint = Paint()



    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaskImageView)
        gravity = a.getInt(R.styleable.MaskImageView_mask_gravity, Gravity.BOTTOM)
        circle = a.getBoolean(R.styleable.MaskImageView_mask_roundAsCircle, false)
        radius = a.getDimensionPixelSize(R.styleable.MaskImageView_mask_cornerRadius, 0)
        biasRatio = a.getFloat(R.styleable.MaskImageView_mask_aspectBias, MASK_RATIO)
        a.recycle()

        contentPaint.isAntiAlias = true
        contentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        maskPaint.isAntiAlias = true
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        zonePaint.isAntiAlias = true
        zonePaint.color = Color.WHITE
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        roundRect.set(0f, 0f, width.toFloat(), height.toFloat())
        calculateMask()
    }


    private fun calculateMask() {
        val w = width
        val h = height

        // Example with BOTTOM and ratio 0.3 on a view 100 px tall: maskRect covers rows 0 to 70,
        // so only the bottom 30 stay visible. A gravity matching none of the four leaves maskRect
        // covering the whole view.
        maskRect.set(
            if (gravity == Gravity.START) w * biasRatio else 0f,
            if (gravity == Gravity.TOP) h * biasRatio else 0f,
            if (gravity == Gravity.END) w * (1 - biasRatio) else w.toFloat(),
            if (gravity == Gravity.BOTTOM) h * (1 - biasRatio) else h.toFloat()
        )
        contentRect.set(w - maskRect.right, h - maskRect.top, w - maskRect.width(), h - maskRect.height())

    }


    override fun draw(canvas: Canvas) {

        canvas.saveLayer(roundRect, zonePaint)

        if (circle) {
            val x = width / 2f
            val y = height / 2f
            canvas.drawCircle(x, y, min(x, y), zonePaint)
        } else {
            canvas.drawRoundRect(roundRect, radius.toFloat(), radius.toFloat(), zonePaint)
        }

        canvas.drawRect(maskRect, maskPaint)

        // The second layer is composited with SRC_IN onto the first, so the image shows only where
        // the shape survived the CLEAR; the two restore calls must match the two saveLayer calls.
        canvas.saveLayer(roundRect, contentPaint)
        super.draw(canvas)

        canvas.restore()
        canvas.restore()
    }


}
