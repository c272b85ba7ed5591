/*
 * Maps a FeaturedCollectionDto to the domain FeaturedCollection, converting the nested collection
 * and deriving visibility from visible and scheduledUpdate through getVisibility.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.FeaturedCollectionDto
import app.norsanor.domain.model.norsanor.homepage.FeaturedCollection

fun FeaturedCollectionDto.toFeaturedCollection() = FeaturedCollection(
    id = id,
    viewAll = viewAll,
    heading = heading,
    productsPerRow = productsPerRow,
    collection = collection.toCollection(),
    isVisible = getVisibility(visible, scheduledUpdate)
)
