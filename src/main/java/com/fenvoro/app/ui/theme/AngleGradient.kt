package com.fenvoro.app.ui.theme

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Linear gradient through the center of the bounds, rotated by [angleDeg] degrees;
 * the gradient line is just long enough to cover the whole size.
 */
internal class AngleGradient(
    private val colors: List<Color>,
    private val stops: List<Float>,
    private val angleDeg: Float,
) : ShaderBrush() {

    override fun createShader(size: Size): Shader {
        val rad = Math.toRadians(angleDeg.toDouble())
        val dx = sin(rad).toFloat()
        // dy is negated because y grows downward, so 0 degrees runs bottom to top.
        val dy = -cos(rad).toFloat()
        // Half the box's projection onto the direction. For 100×50 at 90°, dx=1 and dy≈0, so
        // hw=50, and the line runs from (0,25) to (100,25).
        val hw = (abs(size.width * dx) + abs(size.height * dy)) / 2f
        val cx = size.width / 2f
        val cy = size.height / 2f
        // The start and end points sit symmetric about the center, hw along the direction in each
        // sense.
        return LinearGradientShader(
            Offset(cx - dx * hw, cy - dy * hw),
            Offset(cx + dx * hw, cy + dy * hw),
            colors, stops,
        )
    }

    override fun equals(other: Any?): Boolean =
        other is AngleGradient && other.colors == colors && other.stops == stops &&
            other.angleDeg == angleDeg

    override fun hashCode(): Int =
        31 * (31 * colors.hashCode() + stops.hashCode()) + angleDeg.hashCode()
}
