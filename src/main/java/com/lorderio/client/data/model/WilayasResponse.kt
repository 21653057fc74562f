package com.lorderio.client.data.model

data class WilayasResponse(val data: List<Wilaya>)
