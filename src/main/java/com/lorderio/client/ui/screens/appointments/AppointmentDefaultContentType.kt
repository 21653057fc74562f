/*
 * Returns null as the content type for every list item.
 */
package com.lorderio.client.ui.screens.appointments

object AppointmentDefaultContentType : Function1<Any, Any?> {
    override fun invoke(item: Any): Any? = null
}
