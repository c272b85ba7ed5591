package app.norsanor.headlockvintageclothingltd.domain

import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.repository.CollectionRepository

import javax.inject.Inject

/**
 * Fetches the collection on every call. Repository errors, and a collection that can't be loaded,
 * propagate to the caller as exceptions.
 */
class GetCollection @Inject constructor(
    private val collectionRepository: CollectionRepository,
) {
    suspend operator fun invoke(collectionId: String): Collection =
        collectionRepository.getCollectionData(collectionId)
            ?: throw NoSuchElementException("Collection $collectionId could not be loaded")
}
