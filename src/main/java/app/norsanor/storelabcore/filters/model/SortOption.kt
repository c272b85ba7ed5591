package app.norsanor.storelabcore.filters.model

/**
 * The sort menu lists these in declaration order, leaving out MANUAL.
 */
enum class SortOption {
    RECOMMENDED,
    WHATS_NEW,
    BEST_SELLING,
    LOW_TO_HIGH,
    HIGH_TO_LOW,
    MANUAL
}
