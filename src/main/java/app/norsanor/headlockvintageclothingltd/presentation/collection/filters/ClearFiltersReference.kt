/*
 * Wraps the filter view model's clearFilters call as a no-argument function value.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

private class ClearFiltersReference(private val receiver: FilterViewModel):Function0<Unit> {
    override fun invoke() {
        receiver.clearFilters()
    }
}
