package app.norsanor.domain.model.shopify

/**
 * The store's policies; a policy the store has not written is null.
 */
data class Shop(
    val name: String,
    val refundPolicy: Policy?,
    val termsOfService: Policy?,
    val privacyPolicy: Policy?
) {
    data class Policy(
        val title: String,
        val url: String?
    )
}
