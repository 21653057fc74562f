package com.lorderio.client.ui.screens.notifications

/** Looks up the key of the lazy list item at the given index. */
class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any =
        key(items[index])
}
