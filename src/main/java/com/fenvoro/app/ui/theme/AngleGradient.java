package com.fenvoro.app.ui.theme;

import android.graphics.Shader;

import h0.G_2;
import h0.I;
import h0.q_2;

import java.util.List;

/**
 * Linear gradient through the center of the bounds, rotated by [angleDeg] degrees;
 * the gradient line is just long enough to cover the whole size.
 */
final class AngleGradient extends I {
    private final List<q_2> colors;
    private final List<Float> stops;
    private final float angleDeg;

    public AngleGradient(List<q_2> colors, List<Float> stops, float angleDeg) {
        this.colors = colors;
        this.stops = stops;
        this.angleDeg = angleDeg;
    }

    /**
     * size packs width as float bits in the high 32 bits and height in the low 32 bits.
     */
    @Override
    public Shader createShader_uvyYCjk(long size) {
        double rad = Math.toRadians(angleDeg);
        float dx = (float) Math.sin(rad);
        // dy is negated because y grows downward, so 0 degrees runs bottom to top.
        float dy = (float) -Math.cos(rad);
        // Half the box's projection onto the direction. For 100×50 at 90°, dx=1 and dy≈0, so
        // hw=50, and the line runs from (0,25) to (100,25).
        float hw = (float) Math.abs(Float.intBitsToFloat((int) (size >> 32)) * dx)
                + (float) Math.abs(Float.intBitsToFloat((int) (size & 0xffffffffL)) * dy);
        hw /= 2f;
        float cx = Float.intBitsToFloat((int) (size >> 32)) / 2f;
        float cy = Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2f;
        // The start and end points sit symmetric about the center, hw along the direction in each
        // sense.
        return G_2.g(
                (long) Float.floatToRawIntBits(cx - dx * hw) << 32 | Float.floatToRawIntBits(cy - dy * hw) & 0xffffffffL,
                (long) Float.floatToRawIntBits(cx + dx * hw) << 32 | Float.floatToRawIntBits(cy + dy * hw) & 0xffffffffL,
                colors, stops);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AngleGradient
                && Y2.k_2.a(((AngleGradient) other).colors, colors)
                && ((AngleGradient) other).angleDeg == angleDeg;
    }

    @Override
    public int hashCode() {
        return 31 * colors.hashCode() + Float.hashCode(angleDeg);
    }
}
