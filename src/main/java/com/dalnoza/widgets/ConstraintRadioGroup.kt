package com.dalnoza.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout 中的单选组：直接子 RadioButton 互斥选中，和 RadioGroup 一样
 */
class ConstraintRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 选中的 RadioButton id，没有选中时为 -1
     */
    var checkedRadioButtonId: Int = View.NO_ID
        private set

    /** Set while the previous button is unchecked, so that change is not taken as a user's. */
    private var protectFromCheckedChange = false

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (protectFromCheckedChange) return@OnCheckedChangeListener
        if (isChecked) {
            check(button.id)
        } else if (button.id == checkedRadioButtonId) {
            checkedRadioButtonId = View.NO_ID
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is RadioButton) {
            if (child.id == View.NO_ID) child.id = View.generateViewId()
            // A button checked in the layout takes the check from an earlier one.
            if (child.isChecked) check(child.id)
            child.setOnCheckedChangeListener(childListener)
        }
        super.addView(child, index, params)
    }

    private fun check(id: Int) {
        if (id == checkedRadioButtonId) return
        protectFromCheckedChange = true
        findViewById<RadioButton>(checkedRadioButtonId)?.isChecked = false
        protectFromCheckedChange = false
        checkedRadioButtonId = id
    }
}
