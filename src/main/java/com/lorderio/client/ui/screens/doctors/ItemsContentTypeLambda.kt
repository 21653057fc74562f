package com.lorderio.client.ui.screens.doctors

import kotlin.jvm.internal.Lambda

/**
 * A lambda implementation of a content type mapping for LazyColumn items.
 */
class ItemsContentTypeLambda(
    private val contentType: ((item: Any?) -> Any?),
    private val items: List<Any?>
) : Function1<Int, Any?>, Lambda<Any?>(1) {
    /**
     * Maps a position to its item's content type; index must be within items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
