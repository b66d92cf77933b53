/*
 * Shows DeviceData items as RecyclerView rows, each inflated from item_login_device.
 * onBindViewHolder gets each position's item from BaseRVAdapter.getData and passes it to
 * DeviceHolder.bindData. The holder copies the version, the phone model, the location and a
 * formatted time into four text views.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.inflate
import com.evberen.hotwheat.R
import com.evberen.hotwheat.utils.TimeUtils
import com.tencent.tim.base.BaseRVAdapter
import com.tencent.tim.bean.DeviceData

class DeviceAdapter : BaseRVAdapter<DeviceAdapter.DeviceHolder, DeviceData>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
        val view = parent.inflate<View>(R.layout.item_login_device)
        return DeviceHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        // When getData returns null for a position, the holder is left as it was and keeps any
        // text from its earlier binding.
        val data = getData(position) ?: return
        holder.bindData(data)
    }

    class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The four text views are looked up once when the holder is built, so any view given to
         * this holder must contain all four ids.
         */
        private val tvVersion: TextView = itemView.find(R.id.login_device_version)
        private val tvModel: TextView = itemView.find(R.id.login_device_phone_model)
        private val tvLocation: TextView = itemView.find(R.id.login_device_location)
        private val tvTime: TextView = itemView.find(R.id.login_device_time)

        fun bindData(data: DeviceData) {
            tvVersion.text = data.version
            tvModel.text = data.phoneModel
            tvLocation.text = data.location
            // The raw time value is turned into display text by TimeUtils.getYMDhms, not shown as
            // it is stored.
            tvTime.text = TimeUtils.getYMDhms(data.time)
        }
    }

}
