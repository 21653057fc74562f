/*
 * Drives the Pharmacies tab of a signed-in MainActivity and checks it by the literal French texts
 * it displays. openTab waits until the default wilaya's merged count reads "11 pharmacies". The
 * tests then check that each merged pharmacy appears once, check the on-duty filter, switch to
 * another wilaya, and search by name in the list view.
 */
package com.lorderio.client.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lorderio.client.MainActivity
import com.lorderio.client.signedInBefore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Pharmacies tab against the stand-in's Places results (stubs/seed.json "places") and server pharmacies. */
@RunWith(RobolectricTestRunner::class)
class PharmaciesScreenTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules = signedInBefore(compose)

    // Tizi Ouzou: 5 Places results + 7 active server pharmacies, less "Pharmacie Centrale" seen by both.
    private val tizi = listOf(
        "Pharmacie Centrale", "Pharmacie Lalla Khedidja", "Pharmacie Nouvelle Ville", "Pharmacie du Stade",
        "Pharmacie Oued Aissi", "Pharmacie Ait Ali", "Pharmacie des Genêts", "Pharmacie Didouche Mourad",
        "Pharmacie de la Place des Martyrs", "Pharmacie de la Soummam", "Pharmacie Yemma Gouraya"
    )

    /**
     * hasText is an exact match here, so a count label such as "11 pharmacies" must equal the
     * whole node text.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(timeoutMillis = 5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun openTab() {
        waitFor("Pharmacies")
        // "Pharmacies" can label more than one node, so the first match is clicked.
        compose.onAllNodesWithText("Pharmacies")[0].performClick()
        waitFor("11 pharmacies")
    }

    @Test
    fun theTabShowsTheMergedPharmaciesOfTiziOuzouOnTheMapEachOnce() {
        openTab()
        // Exactly one node per name means the pharmacy found by both sources is shown once, not
        // twice.
        tizi.forEach { compose.onAllNodesWithText(it).assertCountEquals(1) }
    }

    @Test
    fun theOnDutyFilterLeavesOnlyOpenOnes() {
        openTab()
        compose.onNodeWithText("De garde uniquement").performClick()
        // With the filter on, 6 of the 11 pharmacies remain.
        waitFor("6 pharmacies trouvées")
        listOf("Pharmacie Nouvelle Ville", "Pharmacie Oued Aissi", "Pharmacie Ait Ali", "Pharmacie Yemma Gouraya")
            .forEach { compose.onAllNodesWithText(it).assertCountEquals(0) }
        compose.onNodeWithText("Pharmacie du Stade").assertExists()
        compose.onNodeWithText("Pharmacie de la Soummam").assertExists()
    }

    @Test
    fun choosingAlgerShowsItsPharmacies() {
        openTab()
        // The chip shows the current wilaya, and clicking it opens a picker whose search field
        // filters the wilayas.
        compose.onNodeWithText("15 - Tizi Ouzou").performClick()
        compose.onNodeWithText("Rechercher une wilaya…").performTextInput("Alger")
        compose.onNodeWithText("16 - Alger").performClick()
        waitFor("Pharmacie Hydra")
        compose.onNodeWithText("Pharmacie Belcourt").assertExists()
        // A pharmacy from the previous wilaya must be gone, not merely joined by the new ones.
        compose.onAllNodesWithText("Pharmacie Lalla Khedidja").assertCountEquals(0)
        compose.onNodeWithText("9 pharmacies").assertExists()
    }

    @Test
    fun aSearchByNameNarrowsTheList() {
        openTab()
        // The switch to the list view happens first because the search is typed into that view.
        compose.onNodeWithText("Liste").performClick()
        // The lowercase query still finds "Pharmacie du Stade", so the name search ignores case.
        compose.onNodeWithText("Rechercher une pharmacie…").performTextInput("stade")
        waitFor("1 pharmacies trouvées")
        compose.onNodeWithText("Pharmacie du Stade").assertExists()
        compose.onNodeWithText("Ouvert maintenant").assertExists()
        compose.onAllNodesWithText("Pharmacie Centrale").assertCountEquals(0)
    }
}
