/*
 * Binds one album row: the album date becomes the subtitle, and its photos are shown in a nested
 * three-column grid. The holder keeps its own PictureAdapter, so later binds refresh the existing
 * adapter instead of creating a new one.
 */
package com.evberen.hotwheat.ui.modules.person

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.setItemDecoration
import com.dalnoza.kommon.tools.dimen
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.AlbumData
import com.evberen.hotwheat.ui.modules.discovery.PictureAdapter
import com.evberen.hotwheat.ui.widget.GridSpaceItemDecoration
import com.tencent.tim.component.list.CommonViewHolder

class AlbumPhotoHolder(parent: ViewGroup) : CommonViewHolder<AlbumData>(parent, R.layout.item_album) {

    private val subtitleView = itemView.find<TextView>(R.id.album_subtitle)
    private val recyclerView = itemView.find<RecyclerView>(R.id.album_photo_list)

    private var adapter: PictureAdapter? = null

    init {
        // Added once per holder in init, so rebinding the holder does not stack spacing
        // decorations.
        val decoration = GridSpaceItemDecoration(COLUMN_COUNT, dimen(R.dimen.dp_8))
        recyclerView.setItemDecoration(decoration)
    }

    override fun bindData(data: AlbumData) {
        subtitleView.text = data.date
        val photos = data.photoList
        // A null list hides the grid. An empty list still leaves the grid visible, just with no
        // cells.
        if (photos == null) {
            recyclerView.visibility = View.GONE
            return
        }
        recyclerView.visibility = View.VISIBLE
        // On the first bind adapter is null, so the elvis branch creates the adapter, attaches it
        // and stores it. Later binds only pass the new photos to it.
        adapter?.updateWith(photos)
                ?: PictureAdapter(photos, false).also {
                    recyclerView.adapter = it
                    adapter = it
                }
    }

    private companion object {
        const val COLUMN_COUNT = 3
    }
}
