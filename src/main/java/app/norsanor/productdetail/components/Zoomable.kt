/*
 * Wraps content in a full-size Box whose graphics layer draws it at the scale and offsets held in
 * a ZoomableState. Two pointer handlers feed that state: one handles taps and double-taps, the
 * other handles pinch, pan and the dismiss drag. While fingers are down, the second handler sends
 * per-event deltas to the state. After the last finger lifts, it launches one end call: a fling
 * with the tracked velocity, or the end of the dismiss drag. With enabled false no handler is
 * attached, and the content only reflects what the state already holds.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.onSizeChanged

import kotlin.math.abs

import kotlinx.coroutines.launch

/**
 * Lets its content be pinched, panned and double-tapped to zoom. While the content is at its
 * smallest scale a one-finger drag is left to the parent (e.g. a pager), or, with
 * [dismissGestureEnabled], a vertical drag moves the content towards [onDismiss].
 */
@Composable
fun Zoomable(
    modifier: Modifier = Modifier,
    state: ZoomableState = rememberZoomableState(),
    enabled: Boolean = true,
    onTap: ((Offset) -> Unit)? = null,
    dismissGestureEnabled: Boolean = false,
    onDismiss: () -> Boolean = { false },
    content: @Composable () -> Unit,
) {
    // Double-tap and gesture-end handling run in coroutines launched here, so they keep going
    // while the handlers wait for the next gesture. The scope is cancelled when Zoomable leaves
    // the composition.
    val scope = rememberCoroutineScope()
    val gestures = if (enabled) {
        Modifier
            .pointerInput(state) {
                detectTapGestures(
                    onTap = onTap,
                    onDoubleTap = { scope.launch { state.onDoubleTap(it) } }
                )
            }
            .pointerInput(state, dismissGestureEnabled) {
                awaitEachGesture {
                    // requireUnconsumed = false lets the gesture start even when another handler,
                    // such as the tap detector, already consumed the down event.
                    awaitFirstDown(requireUnconsumed = false)
                    // A fresh tracker per gesture means the fling velocity comes only from this
                    // gesture's pointer positions.
                    val velocityTracker = VelocityTracker()
                    var dismissing = false
                    do {
                        val event = awaitPointerEvent()
                        val zoom = event.calculateZoom()
                        val pan = event.calculatePan()
                        event.changes.forEach { velocityTracker.addPosition(it.uptimeMillis, it.position) }
                        val handled = when {
                            // The zoom branch comes first. Any pinch, and any movement while
                            // zoomed in, goes to the state, so a dismiss drag can only begin at
                            // the minimum scale without a pinch.
                            zoom != 1f || state.scale > state.minScale -> {
                                state.onGesture(event.calculateCentroid(), pan, zoom)
                                true
                            }

                            // The dismiss drag starts when vertical pan beats horizontal, for
                            // example a pan of (3, 10). Once dismissing is set, it stays set for
                            // the rest of the gesture even if the drag turns sideways.
                            dismissGestureEnabled && (dismissing || abs(pan.y) > abs(pan.x)) -> {
                                dismissing = true
                                state.onDismissDrag(pan.y)
                                true
                            }

                            else -> false
                        }
                        // Only handled, moved changes are consumed. Unhandled one-finger drags at
                        // the minimum scale stay unconsumed, so a parent such as a pager can take
                        // them.
                        if (handled) event.changes.forEach { if (it.positionChanged()) it.consume() }
                    } while (event.changes.any { it.pressed })
                    // This runs once per gesture, after no pointer is pressed any more.
                    scope.launch {
                        if (dismissing) {
                            state.onDismissDragEnd(onDismiss)
                        } else {
                            state.onGestureEnd(velocityTracker.calculateVelocity())
                        }
                    }
                }
            }
    } else {
        Modifier
    }
    // The gesture modifiers sit before graphicsLayer, so touch positions are measured in the
    // untransformed box and not in the scaled content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { state.size = it }
            .then(gestures)
            .graphicsLayer {
                scaleX = state.scale
                scaleY = state.scale
                translationX = state.offsetX
                // The dismiss drag offset is added on top of the pan offset, so a dismiss drag
                // moves the content without changing offsetY.
                translationY = state.offsetY + state.dismissDragOffsetY
            },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
