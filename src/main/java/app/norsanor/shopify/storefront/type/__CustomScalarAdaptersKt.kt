package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * Built with nothing added: JSON filter inputs stay untyped values.
 */
val __CustomScalarAdapters: CustomScalarAdapters = CustomScalarAdapters.Builder().build()
