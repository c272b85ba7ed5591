/*
 * Turns a per-option key lambda, which never yields null, into one that looks up the option by
 * list index.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

import app.norsanor.storelabcore.filters.model.Filters

private class FilterOptionsKey(
    private val key: (Filters.Option) -> Any,
    private val items: List<Filters.Option>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return key.invoke(items[p1])
    }
}
