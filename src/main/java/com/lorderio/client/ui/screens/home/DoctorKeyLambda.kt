/*
 * Maps a list index to the key returned for the item at that index.
 */
package com.lorderio.client.ui.screens.home

import kotlin.jvm.internal.Lambda

internal class DoctorKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any>,
) : Lambda<Any>(1),
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
