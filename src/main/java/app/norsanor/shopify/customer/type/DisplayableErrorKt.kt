/*
 * Builds a map for a DisplayableError implementation whose concrete type name the caller must
 * supply, because the interface itself has no fixed one.
 */
@file:JvmName("DisplayableErrorKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOtherDisplayableError(__typename: String, block: OtherDisplayableErrorBuilder.() -> Unit):
    OtherDisplayableErrorMap {
  val builder = OtherDisplayableErrorBuilder(customScalarAdapters)
  // The type name is set before the block runs, so the block still sees it and may overwrite it.
  builder.__typename = __typename
  builder.block()
  return builder.build()
}
