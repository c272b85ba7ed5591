/*
 * Describes a product page layout as two ordered lists decoded with kotlinx.serialization: detail
 * blocks and product-collection blocks. Each list holds a sealed base type, so each JSON element
 * picks its subclass by the discriminator value in that subclass's SerialName, such as page or
 * featured_collection.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductPage(
    val productDetails: List<ProductDetail>,
    val collectionModels: List<CollectionModel>,
) {
    /**
     * Subclasses fill title with a fixed label when the input omits it; visible stays a raw
     * integer, not a boolean.
     */
    @Serializable
    sealed class ProductDetail {
        abstract val title: String
        abstract val visible: Int
    }

    @SerialName("page")
    @Serializable
    data class Page(
        override val title: String = "Page",
        override val visible: Int,
        val pageId: String? = null,
        val handle: String,
        val condition: String?
    ) : ProductDetail()

    @SerialName("description")
    @Serializable
    data class Description(
        override val title: String = "Description",
        override val visible: Int
    ) : ProductDetail()

    @SerialName("metafields")
    @Serializable
    data class MetaField(
        override val title: String = "Meta-field",
        override val visible: Int,
        val key: String,
        val namespace: String
    ) : ProductDetail()

    @SerialName("url")
    @Serializable
    data class Url(
        override val title: String = "URL",
        override val visible: Int,
        val link: String
    ) : ProductDetail()

    /**
     * Both subclasses set numberOfProducts to 10 and viewAll to 0 when the key is absent; an
     * explicit null viewAll stays null.
     */
    @Serializable
    sealed class CollectionModel {
        abstract val heading: String?
        abstract val numberOfProducts: Int
        abstract val visible: Int
        abstract val viewAll: Int?
    }

    /**
     * This is not a CollectionModel subclass, so it decodes as a plain nested object inside
     * FeaturedCollection, and its SerialName only renames its descriptor.
     */
    @SerialName("collection")
    @Serializable
    data class Collection(val id: String, val title: String, val handle: String)

    @SerialName("featured_collection")
    @Serializable
    data class FeaturedCollection(
        override val heading: String?,
        override val visible: Int,
        override val numberOfProducts: Int = 10,
        override val viewAll: Int? = 0,
        val collection: ProductPage.Collection
    ) : CollectionModel()

    @SerialName("recommendations")
    @Serializable
    data class Recommendations(
        override val heading: String?,
        override val visible: Int,
        override val numberOfProducts: Int = 10,
        override val viewAll: Int? = 0,
        val intent: String
    ) : CollectionModel()
}
