package com.lorderio.client.ui.screens.favorites

// Default item lambda for the lazy list that always yields null
object NullKeyLambda : Function1<Any?,Nothing?> {
    /**
     * A null result leaves the item on the list's default.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
