/*
 * NorsaNorTheme turns one Design into system bar colours, a NorsaNor palette, Material Colors,
 * shapes and typography, then hands them down to its content. ProvideNorsaNorColors exposes the
 * palette and the Design through composition locals, and MaterialTheme is set up inside that
 * provider, so content can read both. Neither local has a usable default, so any read must happen
 * under NorsaNorTheme or ProvideNorsaNorColors.
 */
package app.norsanor.common.theme

import android.content.res.Resources

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

import app.norsanor.common.mapper.accentColor
import app.norsanor.common.mapper.navigationBackground
import app.norsanor.common.mapper.navigationTitleText
import app.norsanor.common.mapper.statusBarDarkIcons
import app.norsanor.common.mapper.titleTextColour
import app.norsanor.common.mapper.accentColour
import app.norsanor.common.mapper.primaryColor
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.resources.R

import com.google.accompanist.systemuicontroller.rememberSystemUiController

private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200
)

private val LightColorPalette = lightColors(
    primary = Purple500,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * The default throws, so reading the palette outside ProvideNorsaNorColors fails at once instead
 * of yielding placeholder colours.
 */
val LocalNorsaNorColors =
    staticCompositionLocalOf<NorsaNorColors> {
        error(Resources.getSystem().getString(R.string.no_norsanor_color_pallette_provided))
    }

/**
 * Like the colour local, this has no default Design, so reading it outside ProvideNorsaNorColors
 * raises an error.
 */
val LocalNorsaNorDesign =
    staticCompositionLocalOf<Design> {
        error(Resources.getSystem().getString(R.string.no_norsanor_design_provided))
    }

@Composable
fun NorsaNorTheme(
    design: Design,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {

    val systemUiController = rememberSystemUiController()
    // SideEffect runs after each successful composition, so the status and navigation bars follow
    // the design's navigation background and dark-icon choice whenever the theme recomposes.
    SideEffect {
        systemUiController.setSystemBarsColor(
            color = Color(design.colours.navigationBackground()), darkIcons = design.colours.statusBarDarkIcons()
        )
    }

    // Each value from the design's colour mappers is wrapped in a Compose Color to build the
    // palette that NorsaNorTheme.colors returns.
    val norsaNorColor = design.colours.run {
        NorsaNorColors(
            navigationTitleText = Color(navigationTitleText()),
            titleTextColour = Color(titleTextColour()),
            navigationBackground = Color(navigationBackground()),
            accentColor = Color(accentColor())
        )
    }

    // Only primary and secondary come from the design palette, and both variants are fixed to
    // Magenta. The other slots are copied from the enclosing MaterialTheme, which gives Material's
    // default light colours if there is none. isLight is the inverse of darkTheme.
    val composeColors = Colors(
        primary = Color(primaryColor(design.colours.palette)),
        primaryVariant = Color.Magenta,
        secondary = Color(accentColour(design.colours.palette)),
        secondaryVariant = Color.Magenta,
        background = MaterialTheme.colors.background,
        surface = MaterialTheme.colors.surface,
        error = MaterialTheme.colors.error,
        onPrimary = MaterialTheme.colors.onPrimary,
        onSecondary = MaterialTheme.colors.onSecondary,
        onBackground = MaterialTheme.colors.onBackground,
        onSurface = MaterialTheme.colors.onSurface,
        onError = MaterialTheme.colors.onError,
        isLight = !darkTheme
    )

    // Any theme value other than Rounded falls back to squareShapes.
    val shapes = if (design.theme == DesignTheme.Rounded) roundedShapes else squareShapes

    val typography = design.fonts.typography()

    // The provider wraps MaterialTheme, so content sees the NorsaNor locals and the Material
    // values together.
    ProvideNorsaNorColors(norsaNorColor, design) {
        MaterialTheme(
            colors = composeColors,
            typography = typography,
            shapes = shapes,
            content = content
        )
    }

}

@Composable
fun ProvideNorsaNorColors(
    colors: NorsaNorColors,
    design: Design,
    content: @Composable () -> Unit
) {
    // The copy is remembered, so the same NorsaNorColors object is provided on every
    // recomposition, and update is called each time with the latest colours.
    val colorPallette = remember { colors.copy() }
    colorPallette.update(colors)
    // Design is provided beside the colours, so content can read LocalNorsaNorDesign without
    // taking it as a parameter.
    CompositionLocalProvider(
        LocalNorsaNorColors provides colorPallette,
        LocalNorsaNorDesign provides design,
        content = content
    )
}
