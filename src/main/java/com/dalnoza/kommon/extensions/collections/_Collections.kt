package com.dalnoza.kommon.extensions.collections

/** Move value to destination
 * @param this the source list
 * @param destination the destination list, resized to the same count of elements as the source list
 * @param mapTo value mapper from [SOURCE] to [TARGET], called for each element; the target is null when there are not enough elements in destination.
 */
inline fun  <SOURCE, TARGET>List<SOURCE>.copyTo(
    destination: MutableList<TARGET>,
    mapTo: (SOURCE, TARGET?) -> TARGET
){
    // Trimming first means the index loop only has to replace or append.
    if(isEmpty() && destination.isEmpty()) return
    if(size < destination.size)
        destination.removeLast(destination.size - size)
    forEachIndexed { index, source ->
        val target = destination.getOrNull(index)
        val newValue = mapTo(source, target)
        // Replaces existing slots and appends past the end; e.g. source 3, destination 1 replaces
        // slot 0 and appends slots 1 and 2.
        if(index <= destination.lastIndex)
            destination[index] = newValue
        else
            destination.add(newValue)
    }
}

/** Move value to destination
 * @param this the source list
 * @param destination the destination list, resized to the same count of elements as the source list
 */
inline fun  <reified E : Element<T>, T> List<E>.copyTo(
    destination: MutableList<T>
){
    if(isEmpty() && destination.isEmpty()) return
    if(size < destination.size)
        destination.removeLast(destination.size - size)
    forEachIndexed { index, source ->
        val target = destination.getOrNull(index)
        // An existing target is updated in place and kept; map() is called only when no slot
        // exists.
        val newValue = target?.also {
            source.mapTo(it)
        }?:run {
            source.map()
        }
        if(index <= destination.lastIndex)
            destination[index] = newValue
        else
            destination.add(newValue)
    }
}

inline fun <T> Collection<T>?.emptyOrNull(): Boolean = this == null || isEmpty()

inline fun <T> Collection<T>?.notEmpty(): Boolean = this != null && isNotEmpty()

/**
 * An n outside 0..size is ignored. With size 5 and n 2, index is 2 and positions 3 and 4 are
 * removed.
 */
fun <T> MutableList<T>.removeLast(n: Int){
    if(n < 0 || n > size) return
    val iterator = listIterator()
    val index = lastIndex - n
    iterator.withIndex().forEach {
        if(it.index > index)
            iterator.remove()
    }
}
