package com.dalnoza.kommon.app.lifecycle

/**
 * Kommon Live list, this list MutableList with list changes informations.
 */
class LiveList<E> : ArrayList<E>() {

    /**
     * Accessors lock on the list itself, since writers and readers may run on different threads.
     */
    @get:Synchronized
    @set:Synchronized
    var listChanges: ListChanges? = null

    override fun removeAt(index: Int): E = super.removeAt(index)

    override val size: Int
        get() = super.size
}
