/*
 * Forwards selection changes to the view model's filterSelected, keeping the argument order: flag,
 * id, value.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

private class FilterSelectedReference(private val receiver: FilterViewModel):Function3<Boolean, String, String, Unit> {
    override fun invoke(isSelected: Boolean, id: String, value: String) {
        receiver.filterSelected(isSelected, id, value)
    }
}
