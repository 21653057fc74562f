package com.lorderio.client.ui.screens.notifications

/** Default content type for lazy list items: always null. */
object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item returns null, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
