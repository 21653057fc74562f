package com.lorderio.client.ui.screens.home

import com.lorderio.client.data.model.Specialty

/**
 * The chip's click handler: selects the specialty, or clears it when it is already selected.
 */
internal class SpecialtySelectAction(
    private val viewModel: HomeViewModel,
    private val specialty: Specialty,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSpecialtySelected(specialty)
    }
}
