package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A monetary value with currency.
 */
public class MoneyV2 {
  public companion object {
    /**
     * Built from the type name alone, with no interfaces attached.
     */
    public val type: ObjectType = ObjectType.Builder("MoneyV2").build()
  }
}
