package com.lorderio.client.ui.screens.doctors

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchFunctionReference(viewModel: DoctorListViewModel) :
    FunctionReferenceImpl(0, viewModel, DoctorListViewModel::class.java, "search", "search()V", 0),
    Function0<Unit>
{
    /**
     * Calls search, which takes no arguments, on the view model held as receiver.
     */
    override fun invoke() { (this.receiver as DoctorListViewModel).search(); }
}
