/*
 * Adapts a per-appointment key function to the index-based form by looking up items at that index.
 */
package com.lorderio.client.ui.screens.appointments

import com.lorderio.client.data.model.Appointment

class AppointmentItemKey(
    private val key: Function1<Appointment, Any>,
    private val items: List<Appointment>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
