package app.norsanor.storelabcore.variantOptions.model

/**
 * The product fields that option rules match on; callers pass them in this order.
 */
data class VariantsRequest(
    val productTag: List<String>,
    val productVendor: String,
    val productType: String,
    val productHandle: String,
    val productUrl: String
)
