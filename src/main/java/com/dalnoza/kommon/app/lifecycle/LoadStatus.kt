package com.dalnoza.kommon.app.lifecycle

/**
 * Load status
 * @param value Preset load status;
 */
class LoadStatus(value: Values = Values.EMPTY) : SafeLiveData<LoadStatus.Values>(value) {
    /**
     * Load status
     * ## WARNING
     * *!! DO NOT IMPLEMENT ANY UI RELATED LOGIC RELY UPON THE SEQUENCE IN THIS enum*
     * **_never do like this_**
     * ```
     * currentStatus.ordinal > Values.IN_PROGRESS.ordinal
     * ```
     */
    enum class Values {
        SUCCESS,
        LOADING,
        ERROR,
        EMPTY,
        IN_PROGRESS,
    }

    /**
     * Starts as the constructor value, so restore before any setValue returns to it.
     */
    private var oldValue: Values = value

    /**
     * Indicates whether the status is in [Values.LOADING]
     */
    fun loading(): Boolean = value == Values.LOADING

    /**
     * Indicates whether the status is in [Values.ERROR]
     */
    fun error(): Boolean = value == Values.ERROR

    /**
     * Indicates whether the status is in [Values.SUCCESS] or [Values.IN_PROGRESS]
     */
    fun success(): Boolean = value == Values.SUCCESS || value == Values.IN_PROGRESS

    /**
     * Indicates whether the status is in [Values.EMPTY]
     */
    fun empty(): Boolean = value == Values.EMPTY

    /**
     * Indicates the status if finished, which means the value is in [Values.EMPTY] or [Values.SUCCESS]
     */
    fun finished(): Boolean = value == Values.SUCCESS || value == Values.EMPTY

    /**
     * Indicates if there are no data, which means the value is in [Values.ERROR] or [Values.EMPTY]
     */
    fun noData(): Boolean = value == Values.EMPTY || value == Values.ERROR

    /**
     * Change the load status and set the originate value. Whenever [restore] been invoked, status will be back to this value.
     * @param value Set current load status
     * @see Values [Values] for more details
     */
    public override fun setValue(value: Values) {
        super.setValue(value)
        // Only this path records the restore target; temporal bypasses it.
        oldValue = value
    }

    /**
     * Change the load status temporal. Whenever [restore] been invoked, status will be back to orinigate value.
     * @param value Set current load status
     * @see Values [Values] for more details
     */
    @JvmOverloads
    fun temporal(value: Values = Values.LOADING) {
        // Calls super directly so oldValue stays unchanged. Like LiveData.setValue, this must run
        // on the main thread.
        super.setValue(value)
    }

    /**
     * Restore the original value
     */
    fun restore() {
        // Goes through the override, so oldValue is stored again unchanged.
        setValue(oldValue)
    }

}
