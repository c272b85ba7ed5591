/*
 * Creates an update payload builder, sets its typename first, applies the caller's block and
 * returns the built map.
 */
@file:JvmName("CustomerUpdatePayloadKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

public fun BuilderScope.buildCustomerUpdatePayload(block: CustomerUpdatePayloadBuilder.() ->
    Unit): CustomerUpdatePayloadMap {
  val builder = CustomerUpdatePayloadBuilder(customScalarAdapters)
  builder.__typename = "CustomerUpdatePayload"
  builder.apply(block)
  return builder.build()
}
