package com.fenvoro.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.theme.brandGradient
import java.util.Locale

/**
 * Draws the app logo as a square of side [size] with rounded corners. Config may be null, and
 * every lookup below falls back instead of failing.
 */
@Composable
fun BrandLogo(size: Dp) {
    val config by LocalRepo.current.state.config.collectAsState()
    // Falls back to "FenvoRo" when there is no config yet. The initial is uppercased with
    // Locale.ROOT, so it does not vary with the device locale.
    val appName = config?.appName ?: "FenvoRo"
    // First letter of the app name, shown in place of the logo image
    val letter = appName.trim().take(1).uppercase(Locale.ROOT)
    // The corner size is 30% of the logo size, so a size of 40 gives 12.
    Box(Modifier.size(size).clip(RoundedCornerShape(size * 0.3f))) {
        // The requested image size is three times the layout size, so 40 gives 120.
        RemoteImage(
            config?.branding?.logoUrl,
            Modifier.size(size),
            contentDescription = config?.appName,
            maxPx = (3 * size.value).toInt(),
            contentScale = ContentScale.Crop,
        ) {
            Box(Modifier.size(size).background(brandGradient), contentAlignment = Alignment.Center) {
                // The letter's font size is 42% of the box, so 40 gives 16.8.
                Text(letter, color = Color.White, fontSize = (size.value * 0.42f).sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
