// Stand-in for the map renderer, which is not rebuilt here: a plain composable that places each
// pharmacy it is given around the chosen centre by its coordinates (scaled so the search radius
// reaches the nearer edge; farther ones sit on the edge) and names it.
package com.lorderio.client.ui.screens.pharmacies

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorderio.client.data.api.GooglePharmacy
import com.lorderio.client.ui.theme.AppColors
import kotlin.math.cos

@Composable
fun PharmacyMapStandIn(
    pharmacies: List<GooglePharmacy>,
    centerLat: Double,
    centerLng: Double,
    radiusMeters: Int,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(modifier.clipToBounds().background(AppColors.primaryLight.copy(alpha = 0.12f))) {
        val halfW = maxWidth.value / 2
        val halfH = maxHeight.value / 2
        val dpPerMeter = minOf(halfW, halfH) / radiusMeters.coerceAtLeast(1)
        // The centre of the search.
        Box(Modifier.align(Alignment.Center).size(12.dp).background(AppColors.info, CircleShape).border(2.dp, Color.White, CircleShape))
        pharmacies.forEach { p ->
            // Metres east and north of the centre (equirectangular: fine at city scale).
            val east = (p.lng - centerLng) * 111_320.0 * cos(Math.toRadians(centerLat))
            val north = (p.lat - centerLat) * 110_540.0
            val x = (east * dpPerMeter).toFloat().coerceIn(-halfW + 8, halfW - 8)
            val y = (-north * dpPerMeter).toFloat().coerceIn(-halfH + 8, halfH - 8)
            Column(
                Modifier.align(Alignment.Center).offset(x.dp, (y + 7).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(Modifier.size(10.dp).background(if (p.isOpen) AppColors.success else AppColors.error, CircleShape))
                Text(p.name, fontSize = 10.sp, color = AppColors.textPrimary, maxLines = 1)
            }
        }
    }
}
