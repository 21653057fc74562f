package com.lorderio.client.ui.screens.home

import androidx.compose.runtime.State

/** Reads the home screen's collected state, which item lambdas hold as a State<*>. */
internal fun homeScreenUiState(uiState: State<*>): HomeUiState = uiState.value as HomeUiState
