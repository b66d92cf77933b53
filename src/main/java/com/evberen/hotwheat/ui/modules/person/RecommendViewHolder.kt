/*
 * Fills one list row with a recommended user. The avatar loads by URI with asymmetric rounded
 * corners, and the nickname and signature are always set, while age and city go through
 * textOrHide. The age badge background follows the sex code. Tapping the avatar reports the user
 * and its adapter position to the item listener.
 */
package com.evberen.hotwheat.ui.modules.person

import android.view.ViewGroup
import android.widget.TextView
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.textOrHide
import com.dalnoza.kommon.tools.dpF
import com.dalnoza.kommon.tools.resString
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.RecommendUser
import com.tencent.tim.component.list.CommonViewHolder

class RecommendViewHolder(parent: ViewGroup) :
    CommonViewHolder<RecommendUser>(parent, R.layout.item_recommend_user) {

    private val avatarView: SimpleDraweeView = itemView.find(R.id.recommend_sdv_avatar)
    private val nameView: TextView = itemView.find(R.id.recommend_tv_name)
    private val ageView: TextView = itemView.find(R.id.recommend_tv_age)
    private val signatureView: TextView = itemView.find(R.id.recommend_tv_signature)
    private val locationView: TextView = itemView.find(R.id.recommend_tv_location)

    /**
     * Corners run top-left, top-right, bottom-right, bottom-left, so 38dp lands on top-left and
     * bottom-right and 10dp on the other two.
     */
    init {
        avatarView.hierarchy.roundingParams =
            RoundingParams.fromCornersRadii(largeRadius, smallRadius, largeRadius, smallRadius)
    }

    override fun bindData(data: RecommendUser) {
        avatarView.setImageURI(data.avatarUrl)
        nameView.text = data.nickname

        // Ages of 0 or below become null instead of a formatted string: age 23 goes through
        // age_format, age 0 passes null.
        val age = if (data.age > 0) resString(R.string.age_format, data.age) else null
        ageView.textOrHide(age)
        // Sex 1 picks the male background, 2 the female one, and any other code gets the neutral
        // bg_age; setting a background on every path keeps a recycled row from keeping the
        // previous user's color.
        if (data.sex == 1 || data.sex == 2) {
            if (data.sex == 1) {
                ageView.setBackgroundResource(R.drawable.bg_age_male)
            } else {
                ageView.setBackgroundResource(R.drawable.bg_age_female)
            }
        } else {
            ageView.setBackgroundResource(R.drawable.bg_age)
        }

        signatureView.text = data.signature
        locationView.textOrHide(data.city)

        // Reset on every bind, so a recycled row reports its current user; the position is read at
        // click time, not bind time.
        avatarView.setOnClickListener {
            onItemActionsListener?.onItemClick(it, data, bindingAdapterPosition)
        }
    }

    companion object {
        /**
         * Computed once on first use and shared by every holder.
         */
        private val largeRadius by lazy { dpF(38F) }
        private val smallRadius by lazy { dpF(10F) }
    }
}
