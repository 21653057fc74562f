package com.lorderio.client.data.model

data class SpecialtiesResponse(val data: List<Specialty>)
