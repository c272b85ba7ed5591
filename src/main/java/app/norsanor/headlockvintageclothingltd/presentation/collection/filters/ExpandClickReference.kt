/*
 * Wraps the view model's onExpandClick as a two-argument function, passing index and expanded flag
 * through unchanged.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

private class ExpandClickReference(private val receiver: FilterViewModel):Function2<Int, Boolean, Unit> {
    override fun invoke(index: Int, isExpanded: Boolean) {
        receiver.onExpandClick(index, isExpanded)
    }
}
