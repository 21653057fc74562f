/*
 * Adapts a per-appointment content-type function to the index-based form by looking the
 * appointment up in items.
 */
package com.lorderio.client.ui.screens.appointments

import com.lorderio.client.data.model.Appointment

class AppointmentItemContentType(
    private val contentType: Function1<Appointment, Any?>,
    private val items: List<Appointment>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
