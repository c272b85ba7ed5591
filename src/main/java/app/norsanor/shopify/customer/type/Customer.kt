package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents information about a customer of the shop.
 */
class Customer {
  companion object {
    /**
     * Listing HasMetafields, HasStoreCreditAccounts and Node lets fragments on any of these
     * interfaces apply to a Customer.
     */
    val type: ObjectType = ObjectType.Builder("Customer")
        .interfaces(listOf(
            HasMetafields.type,
            HasStoreCreditAccounts.type,
            Node.type
        ))
        .build()
  }
}
