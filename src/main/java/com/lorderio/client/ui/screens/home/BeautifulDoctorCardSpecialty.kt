/*
 * Draws one compact row for a doctor's specialty: an icon picked from the specialty id, then the
 * specialty name in the given language, both tinted with the primary color. The class holds the
 * doctor and language, and callers draw it by invoking the instance from composable code.
 */
package com.lorderio.client.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorderio.client.data.model.Doctor
import com.lorderio.client.data.model.Language
import com.lorderio.client.ui.theme.AppColors

internal class BeautifulDoctorCardSpecialty(private val doctor: Doctor, private val language: Language) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the doctor has no specialty, id 0 is passed instead of null, so an icon is
            // still requested and drawn.
            val specialtyIcon = getSpecialtyIcon(doctor.specialty?.id ?: 0)
            // A null content description marks the icon as decorative, leaving the adjacent text
            // to describe the row.
            Icon(
                imageVector = specialtyIcon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppColors.primary
            )
            Spacer(modifier = Modifier.width(4.dp))
            // A missing specialty shows empty text, and a long name is cut to one line ending in
            // an ellipsis.
            Text(
                text = doctor.specialty?.displayName(language) ?: "",
                color = AppColors.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
