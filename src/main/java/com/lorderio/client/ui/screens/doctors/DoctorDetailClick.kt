package com.lorderio.client.ui.screens.doctors

import com.lorderio.client.data.model.Doctor

/**
 * Usable wherever a () -> Unit click handler is expected; navigation gets only doctor.id.
 */
internal class DoctorDetailClick(
    private val onNavigateToDoctorDetail: (id: Int) -> Unit,
    private val doctor: Doctor,
) : () -> Unit {
    override fun invoke() {
        onNavigateToDoctorDetail(doctor.id)
    }
}

/** The same click for callers that navigate with the whole doctor (Home's doctor cards). */
internal fun DoctorDetailClick(onNavigateToDoctorDetail: (Doctor) -> Unit, doctor: Doctor): () -> Unit =
    DoctorDetailClick({ _: Int -> onNavigateToDoctorDetail(doctor) }, doctor)
