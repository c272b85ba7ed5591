/*
 * Checks that FiltersUseCase keeps selected filters per collection or search: invoking it again
 * with the same collection keeps the selection, while switching to a search, switching from a
 * search back to a collection, or calling clear empties selectedFilters.
 */
package app.norsanor.headlockvintageclothingltd.domain

import org.junit.Assert.assertEquals
import org.junit.Test

class FiltersUseCaseTest {

    @Test
    fun filtersAreKeptForTheirCollectionOrQueryOnly() {
        val filters = FiltersUseCase()
        filters("gid://shopify/Collection/3001", null)
        filters.add("filter.v.option.size", "M")
        // Size now holds M and L; removing M on the next line leaves only L.
        filters.add("filter.v.option.size", "L")
        filters.remove("filter.v.option.size", "M")
        // A slider keeps its range as a single string value, here "10-20".
        filters.addSlider("filter.v.price", "10-20")
        // Invoking again with the same collection and a null query is not a switch, so the
        // selection survives.
        filters("gid://shopify/Collection/3001", null)
        assertEquals(mapOf("filter.v.option.size" to setOf("L"), "filter.v.price" to setOf("10-20")), filters.selectedFilters.value)
        // A search starts clean, and going back to the collection after it starts clean too.
        filters(null, "denim")
        assertEquals(emptyMap<String, Set<String>>(), filters.selectedFilters.value)
        filters.add("filter.v.option.size", "S")
        filters("gid://shopify/Collection/3001", null)
        assertEquals(emptyMap<String, Set<String>>(), filters.selectedFilters.value)
        filters.add("filter.v.option.size", "S")
        filters(null, "denim")
        assertEquals(emptyMap<String, Set<String>>(), filters.selectedFilters.value)
        filters.add("filter.v.option.size", "S")
        filters.clear()
        assertEquals(emptyMap<String, Set<String>>(), filters.selectedFilters.value)
    }
}
