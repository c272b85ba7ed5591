package app.norsanor.domain.interactor.shop

import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Keeps the recent searches: a search is logged and added, a clear empties the list.
 */
class UpdateSearchHistory @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val analytics: AnalyticsRepository,
) {
    /**
     * A blank query is ignored.
     */
    suspend operator fun invoke(query: String) {
        val search = query.trim()
        if (search.isEmpty()) return
        analytics.logSearchEvent(search)
        dataStoreManager.setRecentSearches(dataStoreManager.recentSearches.first() + search)
    }

    suspend fun clear() {
        dataStoreManager.setRecentSearches(emptySet())
    }
}
