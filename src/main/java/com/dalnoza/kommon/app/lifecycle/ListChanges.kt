package com.dalnoza.kommon.app.lifecycle

/**
 * Status changes for live lists
 * @param type Status changes that have been made
 * @param start The start index which the status changes, only useful when [type] isn't [ALL]
 * @param count Changed item count, only useful when [type] isn't [ALL]
 */
data class ListChanges(@JvmField var type: Int = 0, @JvmField var start: Int = 0, @JvmField var count: Int = 0) {
    /**
     * ALL is 0, matching the default type, so a ListChanges built without arguments describes a
     * whole-list change.
     */
    companion object {
        const val ALL = 0
        const val CHANGED = 1
        const val INSERTED = 2
        const val REMOVED = 3
    }

    /**
     * set list changes infomations
     *
     * @param type Status changes that has been made
     * @param start The index from which the list status changes, only useful when [type] isn't [ALL]
     * @param count changed item count, only useful when [type] isn't [ALL]
     */
    @JvmOverloads
    fun set(type: Int, start: Int = 0, count: Int = 0) {
        // All three fields are overwritten, so a pooled instance keeps nothing from its previous
        // use.
        this.type = type
        this.start = start
        this.count = count
    }
}
