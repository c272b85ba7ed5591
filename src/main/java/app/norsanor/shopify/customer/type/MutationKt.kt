@file:JvmName("MutationKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * The schema’s entry point for all mutation operations.
 */
public inline fun BuilderScope.buildMutation(block: MutationBuilder.() -> Unit): MutationMap {
  val builder = MutationBuilder(customScalarAdapters)
  // The typename is assigned first; setting it inside the block overrides this value.
  builder.__typename = "Mutation"
  return builder.apply(block).build()
}
