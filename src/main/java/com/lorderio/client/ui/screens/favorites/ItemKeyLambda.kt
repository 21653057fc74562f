package com.lorderio.client.ui.screens.favorites

// Maps a list index to the key of the item at that index
class ItemKeyLambda(private val key: Function1<Any?,Any>, private val items: List<Any?>) : Function1<Int,Any> {
    override fun invoke(index: Int): Any {
        // Index must lie within items, else get throws IndexOutOfBoundsException.
        return key(items[index])
    }
}
