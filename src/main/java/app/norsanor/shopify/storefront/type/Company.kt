/*
 * Declares the Company schema type with HasMetafields and Node interfaces, plus a helper that
 * presets __typename, runs the caller's block, then builds a CompanyMap.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

public class Company {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Company")
        .interfaces(listOf(HasMetafields.type, Node.type))
        .build()
  }
}

public fun BuilderScope.buildCompany(block: CompanyBuilder.() -> Unit): CompanyMap {
  val builder = CompanyBuilder(customScalarAdapters)
  builder.__typename = "Company"
  builder.block()
  return builder.build()
}
