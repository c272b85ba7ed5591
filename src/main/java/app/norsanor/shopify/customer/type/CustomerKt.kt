/*
 * Builds a CustomerMap the same way. __typename is set to Customer before the block runs, so the
 * block can overwrite it.
 */
@file:JvmName("CustomerKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

inline fun BuilderScope.buildCustomer(block:
    CustomerBuilder.() -> Unit): CustomerMap {
  val builder = CustomerBuilder(this.customScalarAdapters)
  builder.__typename = "Customer"
  builder.block()
  return builder.build()
}
