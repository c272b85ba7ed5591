/*
 * Forwards slider changes to the view model's sliderValueChanged, passing the filter id and the
 * chosen float range unchanged.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

import kotlin.ranges.ClosedFloatingPointRange

private class SliderValueChangedReference(private val receiver: FilterViewModel):Function2<String, ClosedFloatingPointRange<Float>, Unit> {
    override fun invoke(filterId: String, floatRange: ClosedFloatingPointRange<Float>) {
        receiver.sliderValueChanged(filterId, floatRange)
    }
}
