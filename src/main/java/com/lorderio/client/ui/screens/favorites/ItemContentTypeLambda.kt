package com.lorderio.client.ui.screens.favorites

// Maps a list index to the content type of the item at that index
class ItemContentTypeLambda(private val contentType: Function1<Any?,Any?>, private val items: List<Any?>) : Function1<Int,Any?> {
    override fun invoke(index: Int): Any? {
        // contentType receives the item, not its index, which must be within items.
        return contentType(items[index])
    }
}
