/*
 * Hosts a single DynamicsFragment for the user id passed by start. customInitialize finishes the
 * screen when the id is missing or blank. It adds the fragment only when the container is empty,
 * so a recreated activity keeps the restored fragment instead of stacking a second one.
 */
package com.evberen.hotwheat.ui.modules.discovery

import android.content.Context
import android.content.Intent

import com.dalnoza.kommon.extensions.find
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseActivity
import com.tencent.ui.view.TitleBarLayout

class DynamicsActivity : BaseActivity(R.layout.activity_dynamics) {
    companion object {
        @JvmStatic
        fun start(context: Context, userId: String) {
            // The "extra_user_id" key must match the one read in customInitialize.
            val starter = Intent(context, DynamicsActivity::class.java)
                .putExtra("extra_user_id", userId)
            context.startActivity(starter)
        }
    }

    private lateinit var titleBar: TitleBarLayout

    /**
     * Fills titleBar, which is not otherwise used in this class.
     */
    override fun bindViews() {
        titleBar = find(R.id.dynamics_title_bar)
    }

    override fun customInitialize() {
        val userId = intent.getStringExtra("extra_user_id")
        if (userId.isNullOrBlank()) {
            finish()
            return
        }

        // A recreated screen keeps the fragment that the system restored.
        if (supportFragmentManager.findFragmentById(R.id.dynamics_fl_container) != null) return
        val fragment = DynamicsFragment.newInstance(userId)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.dynamics_fl_container, fragment)
        // Allowing state loss keeps the commit from throwing if the activity state has already
        // been saved.
        transaction.commitAllowingStateLoss()
    }


}
