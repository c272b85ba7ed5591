/*
 * Creates a CustomerAddressBuilder, sets its typename, runs the caller's block, then builds the
 * result.
 */
@file:JvmName("CustomerAddressKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

inline fun BuilderScope.buildCustomerAddress(block: CustomerAddressBuilder.() -> Unit): CustomerAddressMap {
  val builder = CustomerAddressBuilder(customScalarAdapters)
  // This runs before the block, so the block can still overwrite __typename.
  builder.__typename = "CustomerAddress"
  builder.block()
  return builder.build()
}
