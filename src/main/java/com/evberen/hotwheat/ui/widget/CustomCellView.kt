/*
 * Draws the pattern-lock cells for the patternlocker library, with one path for untouched cells
 * and one for hit cells, each as a stroked ring around a filled dot. The two paints are kept apart
 * so the hit paint can change color on every draw between hit and error without touching normal
 * cells. normalColor is copied into its paint once at construction, while hitColor and errorColor
 * are read on each hit draw.
 */
package com.evberen.hotwheat.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import com.dalnoza.kommon.tools.dpF
import com.dalnoza.kommon.tools.resColor
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.IHitCellView
import com.github.ihsg.patternlocker.INormalCellView
import com.evberen.hotwheat.R

class CustomCellView : IHitCellView, INormalCellView {

    var normalColor = resColor(R.color.text_subtitle)
    var hitColor = resColor(R.color.colorPrimary)
    var errorColor = resColor(R.color.common_negative)

    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val hitPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    init {
        normalPaint.color = normalColor
        normalPaint.strokeWidth = dpF(2f)
        hitPaint.strokeWidth = dpF(2f)
    }

    /**
     * Normal-state drawing: the one paint is switched from STROKE to FILL between the two circles,
     * so the ring must be drawn before the dot.
     */
    override fun draw(canvas: Canvas, cellBean: CellBean) {
        val save = canvas.save()
        normalPaint.style = Paint.Style.STROKE
        // The stroke is centered on the path, so the radius is shrunk by the stroke width to keep
        // the ring inside the cell; for example, radius 40px with a 6px stroke draws at 34px and
        // covers 31px to 37px.
        canvas.drawCircle(
            cellBean.centerX,
            cellBean.centerY,
            cellBean.radius - normalPaint.strokeWidth,
            normalPaint
        )
        normalPaint.style = Paint.Style.FILL
        // The dot is half the cell radius, so it is 20px for a 40px cell.
        canvas.drawCircle(
            cellBean.centerX,
            cellBean.centerY,
            cellBean.radius / 2f,
            normalPaint
        )
        canvas.restoreToCount(save)
    }

    override fun draw(canvas: Canvas, cellBean: CellBean, isError: Boolean) {
        val save = canvas.save()
        // The color is picked on every call, so an error state only lasts as long as the library
        // keeps passing isError as true.
        hitPaint.color = getColor(isError)
        hitPaint.style = Paint.Style.STROKE
        canvas.drawCircle(
            cellBean.centerX,
            cellBean.centerY,
            cellBean.radius - hitPaint.strokeWidth,
            hitPaint
        )
        hitPaint.style = Paint.Style.FILL
        canvas.drawCircle(
            cellBean.centerX,
            cellBean.centerY,
            cellBean.radius / 2f,
            hitPaint
        )
        canvas.restoreToCount(save)
    }

    private fun getColor(isError: Boolean): Int {
        return if (isError) errorColor else hitColor
    }
}
