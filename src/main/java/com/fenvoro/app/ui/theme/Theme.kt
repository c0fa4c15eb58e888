/*
 * Builds the app's Material 3 theme from fixed light and dark palettes, an extra palette of status
 * and neutral colours, a type scale, shapes and a brand brush. When no ThemeConfig is given,
 * FenvoRoTheme uses the static palettes. Otherwise lightFor or darkFor derive a ColorScheme and
 * Extra from the config's colour strings, and brandFor derives a brush. Every colour string passes
 * through hex, which substitutes a built-in default when parsing fails. Results reach descendants
 * through MaterialTheme and the LocalExtra and LocalBrand composition locals, which brandGradient
 * reads back.
 */
package com.fenvoro.app.ui.theme

import android.content.res.Configuration
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.fenvoro.app.data.ThemeConfig

/**
 * Colours here are ARGB values packed into a Long. Violet, Magenta and Amber are also the defaults
 * that hex falls back to for the brand colours.
 */
val Violet = Color(4286331629L)
val Magenta = Color(4292552567L)
val Amber = Color(4294286859L)
/**
 * A linearGradient with no start or end offsets runs from the top-left to the bottom-right of the
 * drawn area.
 */
private val DefaultBrand: Brush = Brush.linearGradient(
    listOf(Violet, Magenta, Color(4293419082L))
)
/**
 * Used unchanged when config is null, and the base that lightFor copies. Roles it does not
 * override (onPrimary, onSecondary, surface, error) keep the values set here.
 */
private val LightColors = lightColorScheme(
    primary = Violet,
    onPrimary = Color.White,
    primaryContainer = Color(4293912575L),
    onPrimaryContainer = Color(4282062455L),
    secondary = Magenta,
    onSecondary = Color.White,
    secondaryContainer = Color(4294960111L),
    onSecondaryContainer = Color(4285140794L),
    background = Color(4294374651L),
    onBackground = Color(4279702059L),
    surface = Color.White,
    onSurface = Color(4279702059L),
    surfaceVariant = Color(4294045432L),
    onSurfaceVariant = Color(4284175989L),
    error = Color(4292290109L),
    outline = Color(4292465386L),
    outlineVariant = Color(4293518580L),
    surfaceContainer = Color(4294177018L),
    surfaceContainerHigh = Color(4293782006L)
)
/**
 * darkFor copies this palette and overrides every role listed here except onSecondary and error.
 */
private val DarkColors = darkColorScheme(
    primary = Color(4289170426L),
    onPrimary = Color(4280159045L),
    primaryContainer = Color(4281211735L),
    onPrimaryContainer = Color(4293516799L),
    secondary = Color(4294210230L),
    onSecondary = Color(4282059299L),
    secondaryContainer = Color(4283045168L),
    onSecondaryContainer = Color(4294957288L),
    background = Color(4278913046L),
    onBackground = Color(4293913343L),
    surface = Color(4279307298L),
    onSurface = Color(4293913343L),
    surfaceVariant = Color(4280030514L),
    onSurfaceVariant = Color(4290161875L),
    error = Color(4294929285L),
    outline = Color(4282003292L),
    outlineVariant = Color(4280951109L),
    surfaceContainer = Color(4279570470L),
    surfaceContainerHigh = Color(4280030514L)
)
/**
 * lightFor keeps the status colours and card from here and replaces only muted, faint, border and
 * borderSoft.
 */
private val LightExtra = Extra(
    success = Color(4279213934L),
    successSoft = Color(4292736748L),
    warning = Color(4290007817L),
    warningSoft = Color(4294897879L),
    danger = Color(4292290109L),
    dangerSoft = Color(4294829288L),
    info = Color(4280640491L),
    infoSoft = Color(4292930303L),
    muted = Color(4284175989L),
    faint = Color(4287268003L),
    card = Color.White,
    border = Color(4293518580L),
    borderSoft = Color(4293716213L)
)
/**
 * darkFor replaces muted, faint, card, border and borderSoft and keeps the status colours as given
 * here.
 */
private val DarkExtra = Extra(
    success = Color(4281783194L),
    successSoft = Color(4279185958L),
    warning = Color(4294357324L),
    warningSoft = Color(4282001424L),
    danger = Color(4294929285L),
    dangerSoft = Color(4282324260L),
    info = Color(4285440767L),
    infoSoft = Color(4279575882L),
    muted = Color(4290161875L),
    faint = Color(4287266732L),
    card = Color(4279636265L),
    border = Color(4280951109L),
    borderSoft = Color(4280490812L)
)
private val Sans = FontFamily.SansSerif
/**
 * Negative letterSpacing tightens the display and headline styles. Material roles not set here
 * keep Typography's defaults.
 */
val AppTypography = Typography(
    displaySmall = TextStyle(
        fontFamily = Sans,
        fontWeight = FontWeight.Bold,
        fontSize = 34.sp,
        lineHeight = 40.sp,
        letterSpacing = (-0.8).sp
    ),
    headlineMedium = TextStyle(
        fontFamily = Sans,
        fontWeight = FontWeight.SemiBold,
        fontSize = 26.sp,
        lineHeight = 32.sp,
        letterSpacing = (-0.5).sp
    ),
    headlineSmall = TextStyle(
        fontFamily = Sans,
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp,
        lineHeight = 28.sp,
        letterSpacing = (-0.3).sp
    ),
    titleLarge = TextStyle(
        fontFamily = Sans,
        fontWeight = FontWeight.SemiBold,
        fontSize = 19.sp,
        lineHeight = 25.sp
    ),
    titleMedium = TextStyle(
        fontFamily = Sans,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = 22.sp
    ),
    titleSmall = TextStyle(
        fontFamily = Sans,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp
    ),
    bodyLarge = TextStyle(
        fontFamily = Sans,
        fontSize = 16.sp,
        lineHeight = 23.sp
    ),
    bodyMedium = TextStyle(
        fontFamily = Sans,
        fontSize = 14.sp,
        lineHeight = 20.sp
    ),
    bodySmall = TextStyle(
        fontFamily = Sans,
        fontSize = 12.5.sp,
        lineHeight = 17.sp
    ),
    labelLarge = TextStyle(
        fontFamily = Sans,
        fontWeight = FontWeight.Medium,
        fontSize = 15.sp,
        lineHeight = 20.sp
    ),
    labelMedium = TextStyle(
        fontFamily = Sans,
        fontWeight = FontWeight.Medium,
        fontSize = 12.5.sp,
        lineHeight = 16.sp
    ),
    labelSmall = TextStyle(
        fontFamily = Sans,
        fontWeight = FontWeight.Medium,
        fontSize = 11.sp,
        letterSpacing = 0.4.sp,
        lineHeight = 14.sp
    )
)
/**
 * The Int overload of RoundedCornerShape takes a percentage of the shape's smaller side, so small
 * on a 50dp-tall chip gives a 6dp radius, not 12dp.
 */
val AppShapes = Shapes(
    extraSmall = RoundedCornerShape(8),
    small = RoundedCornerShape(12),
    medium = RoundedCornerShape(16),
    large = RoundedCornerShape(22),
    extraLarge = RoundedCornerShape(28)
)
/**
 * Static locals recompose the whole subtree under the provider when the value changes. Outside
 * FenvoRoTheme, the light palette and the default brand are returned.
 */
val LocalExtra = staticCompositionLocalOf { LightExtra }
val LocalBrand = staticCompositionLocalOf { DefaultBrand }

val brandGradient: Brush
        /**
         * Reads the brand provided by the nearest FenvoRoTheme: a gradient, or a SolidColor in
         * solid mode.
         */
        @Composable get() = LocalBrand.current

/**
 * The FenvoRo theme. With [config] this:
 *  - emits a Material [ColorScheme] derived from the chosen colours
 *    (plus lighter/darker derivatives), in both light and dark mode;
 *  - emits a matching [Extra] palette;
 *  - emits the brand gradient (or a flat colour when `solid`).
 * With `config == null` it falls back to the static default palettes and brand.
 */
@Composable
fun FenvoRoTheme(
        config: ThemeConfig? = null,
        darkTheme: Boolean =
                (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES,
        content: @Composable () -> Unit
) {
        // One remember keyed on config and darkTheme holds both halves. Switching night mode, or
        // passing a config that compares unequal, rebuilds the pair; recompositions with the same
        // keys reuse it.
        val (scheme, extra) =
                remember(config, darkTheme) {
                        // A null config uses the static pairs as they are, and no string parsing
                        // happens.
                        if (config == null) {
                                if (darkTheme) Pair(DarkColors, DarkExtra)
                                else Pair(LightColors, LightExtra)
                        } else {
                                // Only the current mode's palette is derived, so the other mode's
                                // colour fields in config are not read.
                                if (darkTheme) darkFor(config) else lightFor(config)
                        }
                }
        // The key is config alone because the brush does not depend on darkTheme, so both modes
        // show the same brand.
        val brand =
                remember(config) { config?.let { brandFor(it) } ?: DefaultBrand }
        CompositionLocalProvider(
                LocalExtra provides extra,
                LocalBrand provides brand
        ) {
                // Shapes and typography stay fixed; only the colour scheme varies with config and
                // mode.
                MaterialTheme(
                        colorScheme = scheme,
                        shapes = AppShapes,
                        typography = AppTypography,
                        content = content
                )
        }
}

// ---------------------------------------------------------------------------
// Seamless per-mode colour generation
// ---------------------------------------------------------------------------

/** Parses a colour string, falling back to [default] when it can't be parsed. */
private fun hex(
        s: String,
        default: Color
): Color =
        try {
                // parseColor returns an ARGB Int and throws IllegalArgumentException for strings
                // it cannot read, such as an unknown name or a hex string of the wrong length.
                Color(android.graphics.Color.parseColor(s))
        } catch (e: Throwable) {
                // Any failure maps to the caller's default, so one bad string changes one colour
                // instead of failing the whole theme.
                default
        }

/**
 * Brand gradient / flat colour.
 * - solid → a flat colour from `primary`;
 * - gradient → primary → secondary → a third stop two thirds toward accent, at `angle`.
 */
private fun brandFor(
        c: ThemeConfig
): Brush {
        // Solid mode reads only primary; secondary, accent and angle are ignored.
        val p = hex(c.primary, Violet)
        if (c.solid) return SolidColor(p)
        val s = hex(c.secondary, Magenta)
        // A lerp fraction of 0 returns the first colour and 1 returns the second, so 0.67 leaves
        // about a third of secondary in the last stop.
        val third = lerp(hex(c.secondary, Magenta), hex(c.accent, Amber), 0.67f)
        // Stops at 0, 0.6 and 1 put primary at the start, secondary at 60 percent of the length
        // and the blend at the end. The angle is converted to Float and passed along with them.
        return AngleGradient(
                listOf(p, s, third),
                listOf(0f, 0.6f, 1f),
                c.angle.toFloat()
        )
}

/**
 * Light scheme derived from the configured primary, secondary, background
 * and text colours.
 */
private fun lightFor(c: ThemeConfig): Pair<ColorScheme, Extra> {
        val primary = hex(c.primary, Violet)
        val secondary = hex(c.secondary, Magenta)
        // These fallbacks equal the static LightColors background and onBackground, so an
        // unreadable string gives the default look for that role.
        val background = hex(c.background, Color(4294374651L))
        val text = hex(c.text, Color(4279702059L))

        // Containers sit 86 percent of the way from the brand colour to white, and their
        // on-colours sit 55 percent toward black, so they follow the chosen hue. Surface tints mix
        // in only 3 to 6 percent of primary.
        val scheme = LightColors.copy(
                primary = primary,
                primaryContainer = lerp(primary, Color.White, 0.86f),
                onPrimaryContainer = lerp(primary, Color.Black, 0.55f),
                secondary = secondary,
                secondaryContainer = lerp(secondary, Color.White, 0.86f),
                onSecondaryContainer = lerp(secondary, Color.Black, 0.55f),
                background = background,
                onBackground = text,
                onSurface = text,
                surfaceVariant = lerp(background, primary, 0.05f),
                onSurfaceVariant = lerp(text, background, 0.3f),
                outline = lerp(background, text, 0.18f),
                outlineVariant = lerp(background, text, 0.1f),
                surfaceContainer = lerp(background, primary, 0.03f),
                surfaceContainerHigh = lerp(background, primary, 0.06f)
        )
        // Neutrals mix text and background. Faint at 0.48 sits nearly halfway to the background,
        // muted at 0.3 stays nearer the text, and border equals outlineVariant at 0.1.
        val extra = LightExtra.copy(
                muted = lerp(text, background, 0.3f),
                faint = lerp(text, background, 0.48f),
                border = lerp(background, text, 0.1f),
                borderSoft = lerp(background, text, 0.07f)
        )
        return Pair(scheme, extra)
}

/**
 * Dark scheme derived from the configured primary, secondary, dark background
 * and dark text colours.
 */
private fun darkFor(c: ThemeConfig): Pair<ColorScheme, Extra> {
        // In dark mode primary is lightened 30 percent toward white and secondary 25 percent.
        // Every role derived below starts from these lightened values.
        val primary = lerp(hex(c.primary, Violet), Color.White, 0.3f)
        val secondary = lerp(hex(c.secondary, Magenta), Color.White, 0.25f)
        // These fallbacks equal the DarkColors background and onBackground.
        val background = hex(c.darkBackground, Color(4278913046L))
        val text = hex(c.darkText, Color(4293913343L))

        // Containers blend the brand colour 70 percent into the background rather than toward
        // white. Surface steps rise from background toward text: surface 0.03, surfaceContainer
        // 0.05, then surfaceVariant and surfaceContainerHigh 0.08.
        val scheme = DarkColors.copy(
                primary = primary,
                onPrimary = lerp(primary, Color.Black, 0.8f),
                primaryContainer = lerp(primary, background, 0.7f),
                onPrimaryContainer = lerp(primary, Color.White, 0.7f),
                secondary = secondary,
                secondaryContainer = lerp(secondary, background, 0.7f),
                onSecondaryContainer = lerp(secondary, Color.White, 0.7f),
                background = background,
                onBackground = text,
                surface = lerp(background, text, 0.03f),
                onSurface = text,
                surfaceVariant = lerp(background, text, 0.08f),
                onSurfaceVariant = lerp(text, background, 0.28f),
                outline = lerp(background, text, 0.22f),
                outlineVariant = lerp(background, text, 0.14f),
                surfaceContainer = lerp(background, text, 0.05f),
                surfaceContainerHigh = lerp(background, text, 0.08f)
        )
        // Card equals surfaceContainer at 0.05, and border equals outlineVariant at 0.14, so Extra
        // stays in step with the scheme.
        val extra = DarkExtra.copy(
                muted = lerp(text, background, 0.28f),
                faint = lerp(text, background, 0.45f),
                card = lerp(background, text, 0.05f),
                border = lerp(background, text, 0.14f),
                borderSoft = lerp(background, text, 0.1f)
        )
        return Pair(scheme, extra)
}
