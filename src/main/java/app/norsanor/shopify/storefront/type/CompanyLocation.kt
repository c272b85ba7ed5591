/*
 * Declares the CompanyLocation schema type with HasMetafields and Node interfaces, plus a helper
 * that builds its map through a fresh builder.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

public class CompanyLocation {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CompanyLocation")
        .interfaces(listOf(HasMetafields.type, Node.type))
        .build()
  }
}

public fun BuilderScope.buildCompanyLocation(block: CompanyLocationBuilder.() -> Unit): CompanyLocationMap {
  val builder = CompanyLocationBuilder(customScalarAdapters)
  // Set before the caller's block runs, so the block can still overwrite __typename.
  builder.__typename = "CompanyLocation"
  builder.block()
  return builder.build()
}
