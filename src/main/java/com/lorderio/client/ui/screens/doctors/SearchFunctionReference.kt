/*
 * Adapts viewModel.search into a no-argument function value for callbacks.
 */
package com.lorderio.client.ui.screens.doctors

internal class SearchFunctionReference(private val viewModel: DoctorListViewModel) : () -> Unit {
    override fun invoke() { viewModel.search(); }
}
