package app.norsanor.storelabcore.filters.shopify

import app.norsanor.shopify.storefront.type.ProductCollectionSortKeys
import app.norsanor.shopify.storefront.type.SearchSortKeys
import app.norsanor.storelabcore.filters.model.SortOption

/**
 * SortOption → ProductCollectionSortKeys mapping.
 *
 * 注意：
 *   - null / RECOMMENDED / MANUAL 對應到 COLLECTION_DEFAULT。
 *   - WHATS_NEW 對應 CREATED。
 *   - HIGH_TO_LOW / LOW_TO_HIGH 都對應 PRICE，本 mapping 不區分方向。
 */
fun SortOption?.toProductCollectionSortKeys(): ProductCollectionSortKeys = when (this) {
    // The when has no else branch, so adding a SortOption value stops compilation here until it is
    // mapped.
    null -> ProductCollectionSortKeys.COLLECTION_DEFAULT
    SortOption.RECOMMENDED -> ProductCollectionSortKeys.COLLECTION_DEFAULT
    SortOption.WHATS_NEW -> ProductCollectionSortKeys.CREATED
    SortOption.BEST_SELLING -> ProductCollectionSortKeys.BEST_SELLING
    SortOption.HIGH_TO_LOW -> ProductCollectionSortKeys.PRICE
    SortOption.LOW_TO_HIGH -> ProductCollectionSortKeys.PRICE
    SortOption.MANUAL -> ProductCollectionSortKeys.COLLECTION_DEFAULT
}

/**
 * SortOption → SearchSortKeys mapping (search 路徑專用).
 *
 * 預設 RELEVANCE，price sort 走 PRICE；本 mapping 只負責確認走 PRICE，
 * 不區分方向。
 */
fun SortOption?.toSearchSortKeys(): SearchSortKeys = when (this) {
    // Unlike the collection mapping, BEST_SELLING, WHATS_NEW and null all fall to RELEVANCE
    // through else, and new options will land there too.
    SortOption.HIGH_TO_LOW -> SearchSortKeys.PRICE
    SortOption.LOW_TO_HIGH -> SearchSortKeys.PRICE
    else -> SearchSortKeys.RELEVANCE
}
