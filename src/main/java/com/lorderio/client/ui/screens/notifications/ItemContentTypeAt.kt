package com.lorderio.client.ui.screens.notifications

/** Looks up the content type of the lazy list item at the given index. */
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
