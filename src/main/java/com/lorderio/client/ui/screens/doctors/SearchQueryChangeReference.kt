/*
 * Adapts viewModel.onSearchQueryChange into a one-string function value, passing each query on
 * unchanged.
 */
package com.lorderio.client.ui.screens.doctors

internal class SearchQueryChangeReference(private val viewModel: DoctorListViewModel) : (String) -> Unit {
    override fun invoke(query: String) { viewModel.onSearchQueryChange(query); }
}
