/*
 * Holds a fixed, in-code table of Algerian wilayas, each with a two-digit code, a display name and
 * one latitude/longitude point, and exposes Tizi Ouzou as a ready-made entry. The list is built
 * once, on first access to the companion object. tiziOuzou is then found in that list by code, so
 * it is the same instance as the list element. PharmaciesUiState reads it for its default location
 * and default selection.
 */
package com.lorderio.client.ui.screens.pharmacies

/**
 * Being a data class, two wilayas are equal only when code, name, lat and lng all match, so
 * comparing a selected wilaya against list entries works by value.
 */
data class AlgerianWilaya(
    val code: String,
    val name: String,
    val lat: Double,
    val lng: Double
) {
    companion object {
        /**
         * There are 58 entries, ordered by code from "01" to "58" with no repeats. Lookups by code
         * depend on that uniqueness, since first returns the earliest match. Coordinates are
         * decimal degrees: latitude is positive north, and longitude is negative west of the prime
         * meridian, as with Tlemcen's -1.3167.
         */
        val allWilayas = listOf(
            AlgerianWilaya("01", "Adrar", 27.8742, -0.2939),
            AlgerianWilaya("02", "Chlef", 36.1654, 1.3316),
            AlgerianWilaya("03", "Laghouat", 33.8000, 2.8628),
            AlgerianWilaya("04", "Oum El Bouaghi", 35.8756, 7.1411),
            AlgerianWilaya("05", "Batna", 35.5500, 6.1667),
            AlgerianWilaya("06", "Béjaïa", 36.7539, 5.0567),
            AlgerianWilaya("07", "Biskra", 34.8500, 5.7333),
            AlgerianWilaya("08", "Béchar", 31.6167, -2.2167),
            AlgerianWilaya("09", "Blida", 36.4700, 2.8300),
            AlgerianWilaya("10", "Bouira", 36.3833, 3.9000),
            AlgerianWilaya("11", "Tamanrasset", 22.7850, 5.5228),
            AlgerianWilaya("12", "Tébessa", 35.4000, 8.1167),
            AlgerianWilaya("13", "Tlemcen", 34.8828, -1.3167),
            AlgerianWilaya("14", "Tiaret", 35.3711, 1.3172),
            AlgerianWilaya("15", "Tizi Ouzou", 36.7169, 4.0497),
            AlgerianWilaya("16", "Alger", 36.7538, 3.0588),
            AlgerianWilaya("17", "Djelfa", 34.6667, 3.2500),
            AlgerianWilaya("18", "Jijel", 36.8167, 5.7667),
            AlgerianWilaya("19", "Sétif", 36.1833, 5.4000),
            AlgerianWilaya("20", "Saïda", 34.8303, 0.1517),
            AlgerianWilaya("21", "Skikda", 36.8667, 6.9000),
            AlgerianWilaya("22", "Sidi Bel Abbès", 35.1833, -0.6333),
            AlgerianWilaya("23", "Annaba", 36.9000, 7.7667),
            AlgerianWilaya("24", "Guelma", 36.4667, 7.4333),
            AlgerianWilaya("25", "Constantine", 36.3650, 6.6147),
            AlgerianWilaya("26", "Médéa", 36.2675, 2.7500),
            AlgerianWilaya("27", "Mostaganem", 35.9333, 0.0833),
            AlgerianWilaya("28", "M'Sila", 35.7000, 4.5333),
            AlgerianWilaya("29", "Mascara", 35.4000, 0.1333),
            AlgerianWilaya("30", "Ouargla", 31.9500, 5.3167),
            AlgerianWilaya("31", "Oran", 35.6969, -0.6331),
            AlgerianWilaya("32", "El Bayadh", 33.6833, 1.0167),
            AlgerianWilaya("33", "Illizi", 26.5000, 8.4833),
            AlgerianWilaya("34", "Bordj Bou Arréridj", 36.0667, 4.7667),
            AlgerianWilaya("35", "Boumerdès", 36.7667, 3.4667),
            AlgerianWilaya("36", "El Tarf", 36.7667, 8.3167),
            AlgerianWilaya("37", "Tindouf", 27.6667, -8.1333),
            AlgerianWilaya("38", "Tissemsilt", 35.6000, 1.8000),
            AlgerianWilaya("39", "El Oued", 33.3667, 6.8667),
            AlgerianWilaya("40", "Khenchela", 35.4333, 7.1333),
            AlgerianWilaya("41", "Souk Ahras", 36.2833, 7.9500),
            AlgerianWilaya("42", "Tipaza", 36.5833, 2.4333),
            AlgerianWilaya("43", "Mila", 36.4500, 6.2667),
            AlgerianWilaya("44", "Aïn Defla", 36.2500, 1.9500),
            AlgerianWilaya("45", "Naâma", 33.2667, -0.3000),
            AlgerianWilaya("46", "Aïn Témouchent", 35.3000, -1.1333),
            AlgerianWilaya("47", "Ghardaïa", 32.4833, 3.6667),
            AlgerianWilaya("48", "Relizane", 35.7333, 0.5500),
            AlgerianWilaya("49", "El M'Ghair", 33.9500, 5.9167),
            AlgerianWilaya("50", "El Meniaa", 30.5833, 2.8833),
            AlgerianWilaya("51", "Ouled Djellal", 34.4167, 5.0667),
            AlgerianWilaya("52", "Bordj Baji Mokhtar", 21.3167, 0.9500),
            AlgerianWilaya("53", "Béni Abbès", 30.1167, -2.1667),
            AlgerianWilaya("54", "Timimoun", 29.2500, 0.2333),
            AlgerianWilaya("55", "Touggourt", 33.1000, 6.0667),
            AlgerianWilaya("56", "Djanet", 24.5500, 9.4833),
            AlgerianWilaya("57", "In Salah", 27.2000, 2.4667),
            AlgerianWilaya("58", "In Guezzam", 19.5667, 5.7667)
        )
        
        /**
         * Codes are zero-padded strings, so the match is against "15" and not the number 15. first
         * throws NoSuchElementException when nothing matches, so removing or recoding entry "15"
         * would make companion initialisation fail on first use. This line must stay below
         * allWilayas, because companion properties initialise in textual order.
         */
        val tiziOuzou = allWilayas.first { it.code == "15" }
    }
}
