package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents information about the purchasing company for the order or draft order.
 */
public class PurchasingCompany {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PurchasingCompany").build()
  }
}
