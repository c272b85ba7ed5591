/*
 * Holds the zoom and pan of a Zoomable as Compose state, so a change triggers a redraw. A gesture
 * handler calls onGesture for each pinch or drag step, then onGestureEnd when the fingers lift,
 * and onDoubleTap or the dismiss pair as they arise. size must be set before these calls: while it
 * is IntSize.Zero, every offset is bounded to 0. rememberZoomableState restores only scale and
 * offsets through the saver, and it writes the limits back onto the state on every composition.
 */
package app.norsanor.productdetail.components

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.util.lerp

import kotlin.math.abs
import kotlin.ranges.ClosedFloatingPointRange

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Scale and offsets of a [Zoomable]'s content; the offsets are pixels from the centred position.
 * A gesture keeps the scale within minScale..maxScale and the content over its bounds; with an
 * [OverZoomConfig] the scale snaps back into its range when the fingers lift.
 */
@Stable
class ZoomableState(
    private val decayAnimationSpec: DecayAnimationSpec<Float>,
    initialScale: Float = 1f,
    initialOffsetX: Float = 0f,
    initialOffsetY: Float = 0f,
) {
    /**
     * The defaults for these limits are replaced on each composition by the values passed to
     * rememberZoomableState.
     */
    var minScale by mutableFloatStateOf(1f)
    var maxScale by mutableFloatStateOf(Float.MAX_VALUE)
    var doubleTapScale by mutableFloatStateOf(2f)
    var overZoomConfig: OverZoomConfig? by mutableStateOf(null)

    var scale by mutableFloatStateOf(initialScale)
        private set
    var offsetX by mutableFloatStateOf(initialOffsetX)
        private set
    var offsetY by mutableFloatStateOf(initialOffsetY)
        private set

    /**
     * How far a dismiss drag has moved the content down (or up).
     */
    var dismissDragOffsetY by mutableFloatStateOf(0f)
        private set

    /**
     * size is written by the caller, and it is the only source of the lengths used for pivoting
     * and bounding.
     */
    internal var size = IntSize.Zero

    /**
     * One step of a pinch or drag: zooms by [zoom] around [centroid], then moves by [pan].
     */
    internal fun onGesture(centroid: Offset, pan: Offset, zoom: Float) {
        val newScale = (scale * zoom).coerceIn(minScale, maxScale)
        // offsetAfterZoom divides by the old scale, so scale must still hold the old value here
        // and can only be assigned afterwards. For example, scale 3, zoom 2 and maxScale 4 give a
        // newScale of 4.
        offsetX = offsetAfterZoom(offsetX, centroid.x, size.width, newScale) + pan.x
        offsetY = offsetAfterZoom(offsetY, centroid.y, size.height, newScale) + pan.y
        scale = newScale
        // The offsets are bounded only once scale holds its new value. At width 1000 and scale 2,
        // offsetX stays within ±500.
        offsetX = offsetX.bounded(size.width, scale)
        offsetY = offsetY.bounded(size.height, scale)
    }

    internal fun onDismissDrag(dragY: Float) {
        // Halving the drag makes the content lag the finger: 100px of drag moves it 50px.
        dismissDragOffsetY += dragY / DismissDragResistanceFactor
    }

    /**
     * Zooms to [targetScale], keeping the point under [position] in place.
     */
    suspend fun animateScaleTo(
        targetScale: Float,
        position: Offset = Offset(size.width / 2f, size.height / 2f)
    ) {
        val startScale = scale
        val startX = offsetX
        val startY = offsetY
        // Both end offsets are bounded at the target scale. For example, zooming out from scale 2
        // with offsetX 200, about the default centre, gives 0 - (0 - 200) * 1 / 2 = 100, which is
        // then bounded at scale 1 to 0.
        val endX = offsetAfterZoom(startX, position.x, size.width, targetScale).bounded(size.width, targetScale)
        val endY = offsetAfterZoom(startY, position.y, size.height, targetScale).bounded(size.height, targetScale)
        // The default animate spec does not bounce, so fraction runs from 0 to 1 without
        // overshoot, and scale and offsets move together in step.
        animate(0f, 1f) { fraction, _ ->
            scale = lerp(startScale, targetScale, fraction)
            offsetX = lerp(startX, endX, fraction)
            offsetY = lerp(startY, endY, fraction)
        }
    }

    /**
     * A double tap zooms in to doubleTapScale, or back out when already zoomed.
     */
    internal suspend fun onDoubleTap(position: Offset) =
        animateScaleTo(if (scale > minScale) minScale else doubleTapScale, position)

    internal suspend fun onGestureEnd(velocity: Velocity) {
        // When the scale is outside the snap range, it animates to the nearer range end about the
        // centre. Otherwise a zoomed-in gesture ends with a fling, and at minScale nothing
        // happens.
        val snapRange = overZoomConfig?.range
        if (snapRange != null && scale !in snapRange) {
            animateScaleTo(scale.coerceIn(snapRange))
        } else if (scale > minScale) {
            fling(velocity)
        }
    }

    /**
     * A drag past the threshold dismisses when [onDismiss] agrees; otherwise the content springs
     * back.
     */
    internal suspend fun onDismissDragEnd(onDismiss: () -> Boolean) {
        // The && means onDismiss runs only past 25% of the height. At height 2000, that is 500px
        // of offset, or 1000px of finger travel. When onDismiss returns true, the offset is left
        // where it is.
        if (abs(dismissDragOffsetY) > size.height * DismissDragThreshold && onDismiss()) return
        animate(dismissDragOffsetY, 0f, animationSpec = spring(visibilityThreshold = PxVisibilityThreshold)) { value, _ ->
            dismissDragOffsetY = value
        }
    }

    /**
     * coroutineScope returns only after both axes finish. Each axis decays on its own from its
     * current offset and velocity, and it stops as soon as the bound clamps its value.
     */
    private suspend fun fling(velocity: Velocity) = coroutineScope {
        launch {
            AnimationState(offsetX, velocity.x).animateDecay(decayAnimationSpec) {
                offsetX = value.bounded(size.width, scale)
                if (offsetX != value) cancelAnimation()
            }
        }
        launch {
            AnimationState(offsetY, velocity.y).animateDecay(decayAnimationSpec) {
                offsetY = value.bounded(size.height, scale)
                if (offsetY != value) cancelAnimation()
            }
        }
    }

    /**
     * The offset that keeps the content point under [position] in place when the scale changes
     * to [newScale].
     */
    private fun offsetAfterZoom(offset: Float, position: Float, length: Int, newScale: Float): Float {
        // Holds the content point under position fixed. For example, with length 1000 and position
        // 750, fromCentre is 250, and going from scale 1 to scale 2 at offset 0 gives 250 - 250 *
        // 2 = -250.
        val fromCentre = position - length / 2f
        return fromCentre - (fromCentre - offset) * newScale / scale
    }

    /**
     * Keeps the scaled content covering its bounds along one axis.
     */
    private fun Float.bounded(length: Int, scale: Float): Float {
        // Below scale 1 the margin would be negative, so it is raised to 0 and the content stays
        // centred.
        val max = (length * (scale - 1) / 2).coerceAtLeast(0f)
        return coerceIn(-max, max)
    }

    override fun toString() =
        "ZoomableState(scale=${scale.roundToTenths()}, offsetX=${offsetX.roundToTenths()}, " +
            "offsetY=${offsetY.roundToTenths()})"

    companion object {
        /**
         * Only scale and offsets are saved; dismissDragOffsetY and the limits start afresh. The
         * decay spec is passed in because it cannot be stored.
         */
        fun saver(decayAnimationSpec: DecayAnimationSpec<Float>): Saver<ZoomableState, *> = listSaver(
            save = { listOf(it.scale, it.offsetX, it.offsetY) },
            restore = { ZoomableState(decayAnimationSpec, it[0], it[1], it[2]) }
        )
    }
}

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
    // The decay spec is a key for rememberSaveable, so a new spec creates a new state.
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    val saver = remember(decayAnimationSpec) { ZoomableState.saver(decayAnimationSpec) }
    // The initial values are used only when no saved state is restored.
    return rememberSaveable(decayAnimationSpec, saver = saver) {
        ZoomableState(
            decayAnimationSpec,
            initialScale = initialScale,
            initialOffsetX,
            initialOffsetY
        )
    }.apply {
        // These assignments run on every composition, but an existing scale outside new limits is
        // not coerced until the next gesture.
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
 * toInt truncates toward zero. For example, 1.26 becomes 12.6, truncated to 12; the remainder 0.6
 * rounds it up to 13, giving 1.3.
 */
internal fun Float.roundToTenths(): Float {
    val shifted = this * 10f
    val truncated = shifted.toInt()
    return (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / 10f
}
