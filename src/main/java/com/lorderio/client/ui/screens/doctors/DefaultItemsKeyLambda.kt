package com.lorderio.client.ui.screens.doctors

import kotlin.jvm.internal.Lambda

/**
 * Default per-item mapping for LazyColumn items that always returns null.
 */
class DefaultItemsKeyLambda : Function1<Any?, Any?>, Lambda<Any?>(1) {
    /**
     * A null key leaves each item keyed by its position.
     */
    override fun invoke(item: Any?): Any? = null
}
