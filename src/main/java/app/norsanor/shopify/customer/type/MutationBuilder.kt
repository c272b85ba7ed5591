package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

/**
 * The schema’s entry point for all mutation operations.
 */
public class MutationBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Updates a customer's information.
   */
  public var customerUpdate: CustomerUpdatePayloadMap? by __fields

  /**
   * Creates a customer access token.
   */
  public var storefrontCustomerAccessTokenCreate: StorefrontCustomerAccessTokenCreatePayloadMap?
      by __fields

  /**
   * Payload fields left unset are absent from the resulting map rather than stored as null.
   */
  public fun build(): MutationMap = MutationMap(__fields)
}
