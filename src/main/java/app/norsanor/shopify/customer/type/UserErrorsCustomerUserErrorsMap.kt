/*
 * A read-only view over the built fields that can be used wherever a DisplayableErrorMap is
 * expected.
 */
package app.norsanor.shopify.customer.type

class UserErrorsCustomerUserErrorsMap(
  private val __fields: Map<String, Any?>,
) : DisplayableErrorMap, Map<String, Any?> by __fields
