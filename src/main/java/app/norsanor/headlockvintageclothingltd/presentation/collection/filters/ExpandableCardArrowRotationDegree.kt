/*
 * Gives every Boolean transition segment the same float tween lasting EXPAND_ANIMATION_DURATION.
 * The direction of the change makes no difference, so expanding and collapsing animate at the same
 * speed.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

private object ExpandableCardArrowRotationDegree {
    @Composable
    operator fun Transition.Segment<Boolean>.invoke(): FiniteAnimationSpec<Float> =
        tween<Float>(EXPAND_ANIMATION_DURATION)
}
