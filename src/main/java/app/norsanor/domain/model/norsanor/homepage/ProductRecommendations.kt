package app.norsanor.domain.model.norsanor.homepage

/**
 * Configuration of a Norsanor homepage ProductRecommendations cell.
 * Always call method [isVisible] to check if the cell is visible to show it in the homepage.
 *
 * @property heading header text.
 * @property productsPerRow number of product per row.
 * @property viewAll viewAll button visibility flag.
 * @property productsType type of recommended of [ProductsType] visible products.
 */
data class ProductRecommendations internal constructor(
    val heading: String?,
    val productsPerRow: Int = 10,
    val viewAll: Int = 0,
    val productsType: ProductsType,
    private val isVisible: Boolean,
) : HomepageCell() {

    /**
     * Returns the private constructor flag unchanged. Visibility does not depend on heading,
     * productsPerRow or viewAll.
     */
    override fun isVisible(): Boolean {
        return isVisible
    }

    /**
     * Has no constructor default, unlike productsPerRow (10) and viewAll (0), so every caller must
     * choose one.
     */
    enum class ProductsType {
        RECENTLY_VIEWED,
        RECOMMENDED_BY_WISHLIST,
        RECOMMENDED_BY_PAST_ORDERS,
        RECOMMENDED_BY_RECENTLY_VIEWED,
    }
}
