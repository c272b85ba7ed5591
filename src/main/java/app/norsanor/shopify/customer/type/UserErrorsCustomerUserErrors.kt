/*
 * Describes the UserErrorsCustomerUserErrors GraphQL object type and declares that it implements
 * the DisplayableError interface.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

class UserErrorsCustomerUserErrors {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserErrorsCustomerUserErrors")
		.interfaces(listOf(
			DisplayableError.type
		))
	.build()
    
  }
}
