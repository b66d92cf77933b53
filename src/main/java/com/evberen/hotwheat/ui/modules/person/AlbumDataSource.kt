/*
 * Loads a user's albums page by page for a DataSource and hands them over in batches. Each
 * subscription clears the collected list and calls loadOnce. loadOnce keeps requesting the next
 * page until the photos gathered pass MIN_PAGE_COUNT or the server ends the listing. The whole
 * batch is then passed to setResult, and the per-batch state is reset. nextPage is shared with the
 * caller: it holds the page to request next, and -1 means no page is left.
 */
package com.evberen.hotwheat.ui.modules.person

import com.dalnoza.kommon.util.KLog
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.BaseResult
import com.evberen.hotwheat.bean.AlbumData
import com.evberen.hotwheat.data.remote.HomeAPI
import com.tencent.tim.component.network.source.DataSource

class AlbumDataSource(private val userId: String) : DataSource<List<AlbumData>>() {

    companion object {
        /**
         * Photo threshold for one batch. Loading stops only once the running total is above this
         * value, so a batch holds at least ten photos unless the pages run out first.
         */
        private const val MIN_PAGE_COUNT = 9
    }

    /**
     * The caller sets this to 1 before a refresh and treats -1 as the end of the listing.
     */
    var nextPage: Int = 1

    private var photoCount = 0

    private val resultList = mutableListOf<AlbumData>()

    override fun onSubscription() {
        KLog.i("nextPage = $nextPage")
        resultList.clear()
        loadOnce()
    }

    private fun loadOnce() {
        // Each successful page either recurses for the following page or ends the batch. With four
        // photos per page, page 1 gives 4 and page 2 gives 8, so both continue. Page 3 gives 12,
        // so the three albums are delivered and nextPage becomes 4.
        HomeAPI.getUserAlbumList(userId, nextPage, object : SimpleCallBack<BaseResult<AlbumData>>() {
            override fun onSuccess(result: BaseResult<AlbumData>) {
                super.onSuccess(result)
                val albumData = result.data
                val next = albumData?.next ?: -1
                if (albumData != null && next >= 0) {
                    resultList.add(albumData)
                }
                val photos = albumData?.photoList
                if (next != -1 && !photos.isNullOrEmpty()) {
                    photoCount += photos.size
                    // Keep loading pages until enough photos are collected
                    if (photoCount <= MIN_PAGE_COUNT && next >= 0) {
                        nextPage++
                        loadOnce()
                        return
                    }
                    if (next == -1) {
                        nextPage = -1
                    } else {
                        nextPage++
                    } // set next page
                    setResult(resultList, false)
                    clearResult()
                    return
                }
                // Reached when the server reports no next page or the page has no photos. The
                // albums gathered so far are still delivered, with the flag set to true.
                nextPage = -1
                setResult(resultList, true)
                clearResult()
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                // The albums collected so far are dropped. nextPage goes back to the first page of
                // this batch so those pages are loaded again.
                nextPage -= resultList.size
                setFailure(e)
                clearResult()
            }
        })
    }

    /**
     * Resets the running photo count, so the next subscription measures its threshold from zero.
     */
    private fun clearResult() {
        clear()
        resultList.clear()
        photoCount = 0
    }
}
