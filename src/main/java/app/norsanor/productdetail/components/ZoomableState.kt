package app.norsanor.productdetail.components

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import kotlin.ranges.ClosedFloatingPointRange

/**
 * Scale and offsets survive configuration changes through the saver; the initial values apply only
 * when no saved state exists.
 */
@Composable
fun rememberZoomableState(
    minScale: Float = 1f,
    maxScale: Float = 4f,
    doubleTapScale: Float = 2f,
    overZoomConfig: OverZoomConfig? = null,

    initialScale: Float = minScale,
    initialOffsetX: Float = 0f,
    initialOffsetY: Float = 0f,
): ZoomableState {
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    val saver = remember(decayAnimationSpec) { ZoomableState.saver(decayAnimationSpec) }
    // A new decay spec resets the saved state.
    return rememberSaveable(decayAnimationSpec, saver = saver) {
        ZoomableState(
            decayAnimationSpec,
            initialScale = initialScale,
            initialOffsetX,
            initialOffsetY
        )
    }.apply {
        // Limits are reassigned on every call, so they follow the latest arguments rather than
        // saved values.
        this.minScale = minScale
        this.maxScale = maxScale
        this.doubleTapScale = doubleTapScale
        this.overZoomConfig = overZoomConfig
    }
}

internal val OverZoomConfig.range: ClosedFloatingPointRange<Float>
    get() = minSnapScale..maxSnapScale

internal const val DismissDragThreshold = 0.25f
internal const val DismissDragResistanceFactor = 2f

private const val PxVisibilityThreshold = 0.5f

/**
 * Rounds half up to one decimal for non-negative values: 1.25 → 12.5 → 12, remainder 0.5, so 13 →
 * 1.3.
 */
private fun Float.roundToTenths(): Float {
    val shifted = this * 10f
    val truncated = shifted.toInt()
    return (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / 10f
}
