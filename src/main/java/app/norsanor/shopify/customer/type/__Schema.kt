/*
 * Lists the schema's named types in one place and answers which concrete object types can stand in
 * for a given type, such as the objects that implement an interface.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.ObjectType

object __Schema {
  /**
   * possibleTypes searches only this list, so a type left out here can never appear in its
   * results.
   */
  public val all: List<CompiledNamedType> = listOf(CurrencyCode.type, Customer.type, CustomerAddress.type,
      CustomerEmailAddress.type, CustomerPhoneNumber.type, CustomerUpdatePayload.type, DisplayableError.type,
      Fulfillment.type, FulfillmentConnection.type, FulfillmentStatus.type, HasMetafields.type,
      HasStoreCreditAccounts.type, LineItem.type, LineItemConnection.type, MoneyV2.type, Mutation.type, Node.type,
      Order.type, OrderCancelReason.type, OrderConnection.type, PageInfo.type, PricingPercentageValue.type,
      PricingValue.type, PurchasingCompany.type, PurchasingEntity.type, QueryRoot.type,
      StorefrontCustomerAccessTokenCreatePayload.type, UserErrorsCustomerUserErrors.type)

  /**
   * Delegates to Apollo's possibleTypes over all. For example, given DisplayableError.type, the
   * result includes UserErrorsCustomerUserErrors.type, because that object lists the interface.
   */
  public fun possibleTypes(type: CompiledNamedType): List<ObjectType> = com.apollographql.apollo3.api.possibleTypes(all, type)
}
