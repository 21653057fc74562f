package com.lorderio.client.ui.screens.doctors

import kotlin.jvm.internal.Lambda

/**
 * A lambda implementation of a key mapping for LazyColumn items.
 */
class ItemsKeyLambda(
    private val key: ((item: Any?) -> Any),
    private val items: List<Any?>
) : Function1<Int, Any>, Lambda<Any>(1) {
    /**
     * Index must lie within items; the key comes from that element.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
