/*
 * Turns a per-option content-type lambda into one that takes a list index, the form lazy list item
 * functions call.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

import app.norsanor.storelabcore.filters.model.Filters

private class FilterOptionsContentTypeKey(
    private val contentType: (Filters.Option) -> Any?,
    private val items: List<Filters.Option>,
) :Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // Throws IndexOutOfBoundsException if the index falls outside items.
        return contentType.invoke(items[p1])
    }
}
