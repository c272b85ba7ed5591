/*
 * Describes the StorefrontCustomerAccessTokenCreatePayload type and builds maps of its fields: the
 * build function makes a builder, sets __typename, runs the block and wraps the collected __fields
 * in a StorefrontCustomerAccessTokenCreatePayloadMap.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

/**
 * Return type for `storefrontCustomerAccessTokenCreate` mutation.
 */
public class StorefrontCustomerAccessTokenCreatePayload {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("StorefrontCustomerAccessTokenCreatePayload").build()
  }
}

public class StorefrontCustomerAccessTokenCreatePayloadBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Although nullable, it is still a map entry: assigning null stores null under
   * customerAccessToken, which is not the same as leaving it unset.
   */
  public var customerAccessToken: String? by __fields

  public fun build(): StorefrontCustomerAccessTokenCreatePayloadMap =
      StorefrontCustomerAccessTokenCreatePayloadMap(__fields)
}

public class StorefrontCustomerAccessTokenCreatePayloadMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields

public fun BuilderScope.buildStorefrontCustomerAccessTokenCreatePayload(block:
    StorefrontCustomerAccessTokenCreatePayloadBuilder.() -> Unit):
    StorefrontCustomerAccessTokenCreatePayloadMap {
  val builder = StorefrontCustomerAccessTokenCreatePayloadBuilder(customScalarAdapters)
  builder.__typename = "StorefrontCustomerAccessTokenCreatePayload"
  // The block runs after __typename is set and can replace it.
  builder.block()
  return builder.build()
}
