/*
 * Creates a phone number builder, stamps its typename, runs the caller's block on it and returns
 * the built map.
 */
@file:JvmName("CustomerPhoneNumberKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

public fun BuilderScope.buildCustomerPhoneNumber(block: CustomerPhoneNumberBuilder.() -> Unit):
    CustomerPhoneNumberMap {
  val builder = CustomerPhoneNumberBuilder(customScalarAdapters)
  // Set before the block runs, so the block can still overwrite it.
  builder.__typename = "CustomerPhoneNumber"
  builder.apply(block)
  return builder.build()
}
