/*
 * Describes, as a tree of compiled fields, what the customer query selects. Each private list is
 * the subselection of one object field, and __root ties them together under the non-null customer
 * field. notNull() marks fields the schema guarantees, and the bare type marks nullable ones. The
 * lists are object properties initialised from top to bottom, so a subselection must be declared
 * above the field that references it, or it would still be null when read.
 */
package app.norsanor.shopify.customer.selections

import app.norsanor.shopify.customer.type.Customer
import app.norsanor.shopify.customer.type.CustomerAddress
import app.norsanor.shopify.customer.type.CustomerEmailAddress
import app.norsanor.shopify.customer.type.CustomerPhoneNumber
import app.norsanor.shopify.customer.type.GraphQLID
import app.norsanor.shopify.customer.type.GraphQLString

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

// Compiled selections

public object GetCustomerQuerySelections {
  private val __emailAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emailAddress",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * The phoneNumber object is nullable, but when present its inner phoneNumber string is not,
   * unlike emailAddress above.
   */
  private val __phoneNumber: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "phoneNumber",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  /**
   * Only the id of the default address is selected.
   */
  private val __defaultAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "emailAddress",
      type = CustomerEmailAddress.type
    )
    .selections(__emailAddress)
    .build(),
    CompiledField.Builder(
      name = "phoneNumber",
      type = CustomerPhoneNumber.type
    )
    .selections(__phoneNumber)
    .build(),
    CompiledField.Builder(
      name = "defaultAddress",
      type = CustomerAddress.type
    )
    .selections(__defaultAddress)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customer",
      type = Customer.type.notNull()
    )
    .selections(__customer)
    .build()
  )
}
