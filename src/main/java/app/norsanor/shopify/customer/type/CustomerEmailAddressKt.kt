/*
 * Gives a BuilderScope an email-address builder that uses the scope's scalar adapters, presets
 * __typename before the caller's block runs, then builds the map.
 */
@file:JvmName("CustomerEmailAddressKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

inline fun BuilderScope.buildCustomerEmailAddress(block:
    CustomerEmailAddressBuilder.() -> Unit): CustomerEmailAddressMap {
  val builder = CustomerEmailAddressBuilder(this.customScalarAdapters)
  builder.__typename = "CustomerEmailAddress"
  builder.block()
  return builder.build()
}
