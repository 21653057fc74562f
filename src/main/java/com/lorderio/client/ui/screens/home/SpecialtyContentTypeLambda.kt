/*
 * Maps a list index to the content type of the item there.
 */
package com.lorderio.client.ui.screens.home

import kotlin.jvm.internal.Lambda

internal class SpecialtyContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : Lambda<Any?>(1),
    (Int) -> Any? {
    /**
     * Out-of-range indices throw.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
