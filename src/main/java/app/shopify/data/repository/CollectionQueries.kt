package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForProduct
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * The collection node with its first productsPerRow products.
 */
internal fun collectionByIdQuery(collectionID: ID, productsPerRow: Int) = Storefront.QueryRootQueryDefinition { root ->
    root.node(collectionID) { node ->
        node.onCollection { collection ->
            collection.title()
                .handle()
                .description()
                .image { it.url() }
                .products({ it.first(productsPerRow) }) { it.nodes(fragmentForProduct()) }
        }
    }
}
