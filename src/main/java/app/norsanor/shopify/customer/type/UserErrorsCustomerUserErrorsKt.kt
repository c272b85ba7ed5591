/*
 * Creates a UserErrorsCustomerUserErrorsBuilder with the enclosing scope's custom scalar adapters,
 * runs the caller's block on it, then returns the built map.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildUserErrorsCustomerUserErrors(block: UserErrorsCustomerUserErrorsBuilder.() -> Unit):
    UserErrorsCustomerUserErrorsMap {
  val builder = UserErrorsCustomerUserErrorsBuilder(customScalarAdapters)
  // The type name is set before the block runs, so the block can still read or replace it.
  builder.__typename = "UserErrorsCustomerUserErrors"
  block(builder)
  return builder.build()
}
