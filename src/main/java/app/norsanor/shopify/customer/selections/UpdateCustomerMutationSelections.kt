/*
 * Describes, as Apollo compiled selections, which fields the customerUpdate mutation requests and
 * the schema type of each field. The root field takes an argument named input, bound to the
 * operation variable of the same name. It returns userErrors and the updated customer. The lists
 * are built bottom-up, each nested list passed to its parent through selections. Object properties
 * initialize in declaration order, so a parent list declared above its children would capture null
 * children.
 */
package app.norsanor.shopify.customer.selections

import app.norsanor.shopify.customer.type.Customer
import app.norsanor.shopify.customer.type.CustomerUpdatePayload
import app.norsanor.shopify.customer.type.GraphQLString
import app.norsanor.shopify.customer.type.UserErrorsCustomerUserErrors
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object UpdateCustomerMutationSelections {
  /**
   * field is a nullable list of non-null strings; message is always non-null.
   */
  private val __userErrors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "field",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * userErrors is a non-null list of non-null items, while customer may be null.
   */
  private val __customerUpdate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userErrors",
      type = UserErrorsCustomerUserErrors.type.notNull().list().notNull()
    ).selections(__userErrors).build(),
    CompiledField.Builder(
      name = "customer",
      type = Customer.type
    ).selections(__customer).build()
  )

  /**
   * The only public member; the string passed to CompiledVariable must match the operation's
   * variable name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customerUpdate",
      type = CustomerUpdatePayload.type
    ).arguments(listOf(
        CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
    ).build()
    )).selections(__customerUpdate).build()
  )
}
