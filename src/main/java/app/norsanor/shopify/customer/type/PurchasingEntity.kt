package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.UnionType

/**
 * Represents information about the purchasing entity for the order or draft order.
 */
public class PurchasingEntity {
  public companion object {
    public val type: UnionType = UnionType("PurchasingEntity", Customer.type, PurchasingCompany.type)
  }
}

public sealed interface PurchasingEntityMap
