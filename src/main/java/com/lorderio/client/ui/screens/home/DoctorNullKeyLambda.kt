package com.lorderio.client.ui.screens.home

import kotlin.jvm.internal.Lambda

// Default per-item function: yields null for every item.
internal object DoctorNullKeyLambda : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item gets the same null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
