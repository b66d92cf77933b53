/*
 * Screen for choosing interest labels: one list shows the user's labels, and another shows all
 * labels, which can be tapped to select them. customInitialize styles the title bar, decorates
 * both RecyclerViews and creates InterestsViewModel, then asks it to load. bindMyLabels and
 * bindAllLabels create each adapter on the first call and update it afterwards. A tap toggles a
 * label and asks the view model to refresh. The title bar's right action saves, and onSaved
 * returns RESULT_OK to the screen that opened this one through startForResult.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.closeItemAnimator
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.setItemDecoration
import com.dalnoza.kommon.tools.ThemeManager
import com.dalnoza.kommon.tools.resDrawable
import com.google.android.flexbox.FlexboxItemDecoration
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseActivity
import com.tencent.tim.bean.LabelsData
import com.tencent.tim.component.list.CommonRVAdapter
import com.tencent.tim.component.list.CommonViewHolder
import com.tencent.tim.component.list.OnItemActionsListener
import com.tencent.ui.view.TitleBarLayout

class InterestsActivity : BaseActivity(R.layout.activity_interests),
    OnItemActionsListener<LabelsData.Label> {
    private lateinit var viewModel: InterestsViewModel

    private lateinit var titleBar: TitleBarLayout
    private lateinit var userLabels: RecyclerView
    private lateinit var allLabels: RecyclerView

    private var myAdapter: CommonRVAdapter<InterestsHolder, LabelsData.Label>? = null
    private var allAdapter: CommonRVAdapter<InterestsHolder, LabelsData.Label>? = null

    override fun bindViews() {
        titleBar = find(R.id.interests_title_bar)
        userLabels = find(R.id.interests_user_labels)
        allLabels = find(R.id.interests_all_labels)

        // The lambda reads viewModel only when clicked, so it can be attached before viewModel is
        // assigned.
        titleBar.setOnRightClickListener { viewModel.saveLabels() }
    }

    override fun customInitialize() {
        val rightTitle = titleBar.rightTitle
        rightTitle.textSize = 17.0f
        rightTitle.setTextColor(ThemeManager.getPrimaryColor())
        rightTitle.paint.isFakeBoldText = true

        // A single decoration instance serves both lists, drawing divider_interests between the
        // wrapped items.
        val decoration = FlexboxItemDecoration(this)
        decoration.setDrawable(resDrawable(R.drawable.divider_interests))
        userLabels.setItemDecoration(decoration)
        allLabels.setItemDecoration(decoration)

        userLabels.closeItemAnimator()
        allLabels.closeItemAnimator()

        viewModel = ViewModelProvider(this)[InterestsViewModel::class.java]
        viewModel.setLifecycleOwner(this)
        // load data
        viewModel.loadLabelsData()
    }

    /**
     * The first call wraps a copy of the list in a new adapter, and later calls update that
     * adapter. No item listener is attached, so these labels do not react to taps.
     */
    fun bindMyLabels(list: List<LabelsData.Label>) {
        if (myAdapter == null) {
            myAdapter = object : CommonRVAdapter<InterestsHolder, LabelsData.Label>(
                ArrayList(list)
            ) {}
            userLabels.adapter = myAdapter
        } else if (myAdapter != null) {
            myAdapter!!.updateWith(list)
        }
        // The save action is hidden while the user has no labels; for example, an empty list sets
        // it to GONE.
        titleBar.rightTitle.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    fun bindAllLabels(list: List<LabelsData.Label>) {
        if (allAdapter == null) {
            allAdapter = object : CommonRVAdapter<InterestsHolder, LabelsData.Label>(
                ArrayList(list)
            ) {}.apply { onItemActionsListener = this@InterestsActivity }
            allLabels.adapter = allAdapter
        } else if (allAdapter != null) {
            allAdapter!!.updateWith(list)
        }
    }

    override fun onItemClick(view: View, data: LabelsData.Label, position: Int) {
        // The flag is flipped on the label object itself, so any list holding the same instance
        // sees the change; only the tapped row is redrawn.
        data.selected = !data.selected
        allAdapter?.notifyItemChanged(position)
        viewModel.refreshLabelsData()
    }

    fun onSaved() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    class InterestsHolder(parent: ViewGroup) :
        CommonViewHolder<LabelsData.Label>(parent, R.layout.item_interests_selectable) {
        var textView: TextView = itemView.find(R.id.interest_text)

        /**
         * The listener is set again on every bind, so it always reports the currently bound label
         * and its adapter position.
         */
        override fun bindData(data: LabelsData.Label) {
            textView.text = data.label
            textView.isSelected = data.selected
            textView.setOnClickListener {
                _onItemActionsListener?.onItemClick(textView, data,
                    absoluteAdapterPosition
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity) {
            val intent = Intent(activity, InterestsActivity::class.java)
            // 513 is the request code that the calling activity receives with the result in
            // onActivityResult.
            activity.startActivityForResult(intent, 513)
        }
    }
}
