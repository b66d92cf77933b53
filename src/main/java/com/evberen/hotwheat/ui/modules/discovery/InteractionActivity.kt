/*
 * Screen with a title bar and two rows, one for likes and one for comments. start opens it without
 * any extras. customInitialize only looks up the three views and attaches no listeners or data to
 * them.
 */
package com.evberen.hotwheat.ui.modules.discovery

import android.content.Context
import android.content.Intent

import com.dalnoza.kommon.extensions.find
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseActivity
import com.tencent.ui.view.LineControllerView
import com.tencent.ui.view.TitleBarLayout

class InteractionActivity : BaseActivity(R.layout.activity_interaction) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, InteractionActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var title_bar:TitleBarLayout
    private lateinit var like_view:LineControllerView
    private lateinit var comments_view:LineControllerView

    /**
     * The views are looked up here rather than in bindViews. Any code that uses them must run
     * after this method.
     */
    override fun customInitialize() {
        title_bar = find(R.id.interaction_title_bar)
        like_view = find(R.id.interaction_like_view)
        comments_view = find(R.id.interaction_comments_view)
    }
}
