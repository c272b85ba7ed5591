/*
 * Builds a map for a HasStoreCreditAccounts implementer named by the caller; __typename is set
 * before block runs, so block may still overwrite it.
 */
@file:JvmName("HasStoreCreditAccountsKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

public fun BuilderScope.buildOtherHasStoreCreditAccounts(__typename: String, block:
    OtherHasStoreCreditAccountsBuilder.() -> Unit): OtherHasStoreCreditAccountsMap {
  val builder = OtherHasStoreCreditAccountsBuilder(this.customScalarAdapters)
  builder.__typename = __typename
  return builder.apply(block).build()
}
