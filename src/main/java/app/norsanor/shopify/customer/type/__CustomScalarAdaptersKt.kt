/*
 * Provides a CustomScalarAdapters instance built with no adapters registered.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters

val __CustomScalarAdapters: CustomScalarAdapters = CustomScalarAdapters.Builder().build()
