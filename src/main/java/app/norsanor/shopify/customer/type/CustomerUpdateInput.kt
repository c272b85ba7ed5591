/*
 * Customer name update input: fields left Absent are left out of the request, while Present(null)
 * sends an explicit null.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.Optional

public data class CustomerUpdateInput(
  public val firstName: Optional<String?> = Optional.Absent,
  public val lastName: Optional<String?> = Optional.Absent,
)
