package com.lorderio.client.ui.screens.doctors

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchQueryChangeReference(viewModel: DoctorListViewModel) :
    FunctionReferenceImpl(1, viewModel, DoctorListViewModel::class.java, "onSearchQueryChange", "onSearchQueryChange(Ljava/lang/String;)V", 0),
    Function1<String, Unit>
{
    /**
     * Forwards each query unchanged to onSearchQueryChange on the view model held as receiver.
     */
    override fun invoke(query: String) { (this.receiver as DoctorListViewModel).onSearchQueryChange(query); }
}
