/*
 * Collects fields in the builder's __fields; build wraps them as an
 * OtherHasStoreCreditAccountsMap, usable wherever a HasStoreCreditAccountsMap is expected.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherHasStoreCreditAccountsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): OtherHasStoreCreditAccountsMap = OtherHasStoreCreditAccountsMap(__fields)
}

public class OtherHasStoreCreditAccountsMap(
  __fields: Map<String, Any?>,
) : HasStoreCreditAccountsMap, Map<String, Any?> by __fields
