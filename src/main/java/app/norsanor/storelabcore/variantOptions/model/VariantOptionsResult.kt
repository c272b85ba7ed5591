package app.norsanor.storelabcore.variantOptions.model

/**
 * Exactly one of the two is set: the loaded options, or why loading failed.
 */
data class VariantOptionsResult(
    val variantOptions: List<VariantOption>?,
    val error: Throwable?
)
