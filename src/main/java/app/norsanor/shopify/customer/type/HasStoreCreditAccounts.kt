/*
 * Holds the Apollo interface type descriptor named HasStoreCreditAccounts, with no further
 * configuration.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.InterfaceType

public class HasStoreCreditAccounts {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("HasStoreCreditAccounts").build()
  }
}
