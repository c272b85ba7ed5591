/*
 * Describes a storefront search query that returns matching product ids and handles, the product
 * filters available for the results with per-value counts, paging info and a total count. The
 * query variables are the constructor properties, and serializeVariables hands them to the
 * variables adapter. The adapter() and rootField() methods pair the response parser with the
 * selection tree rooted at QueryRoot. The companion object holds the operation text, name and id,
 * plus a Data builder for fake responses.
 */
package app.norsanor.shopify.storefront

import app.norsanor.shopify.storefront.adapter.FiltersForSearchQuery_ResponseAdapter
import app.norsanor.shopify.storefront.adapter.FiltersForSearchQuery_VariablesAdapter
import app.norsanor.shopify.storefront.selections.FiltersForSearchQuerySelections
import app.norsanor.shopify.storefront.type.FilterType
import app.norsanor.shopify.storefront.type.QueryRoot
import app.norsanor.shopify.storefront.type.QueryRootBuilder
import app.norsanor.shopify.storefront.type.SearchSortKeys
import app.norsanor.shopify.storefront.type.__CustomScalarAdapters
import app.norsanor.shopify.storefront.type.__Schema
import app.norsanor.shopify.storefront.type.buildQueryRoot

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultFakeResolver
import com.apollographql.apollo3.api.FakeResolver
import com.apollographql.apollo3.api.buildData
import com.apollographql.apollo3.api.GlobalBuilder
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Only query and sortKey are required; an Optional.Absent variable is left out of the request, so
 * the server applies the document's default, and reverse then becomes false.
 */
data class FiltersForSearchQuery(
  val query: String,
  val cursor: Optional<String?> = Optional.Absent,
  val filters: Optional<List<app.norsanor.shopify.storefront.type.ProductFilter>?> = Optional.Absent,
  val sortKey: SearchSortKeys,
  val reverse: Optional<Boolean?> = Optional.Absent,
) : Query<FiltersForSearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes this instance's variables as JSON for the request body.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FiltersForSearchQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FiltersForSearchQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", typed as QueryRoot, and carries the generated selections that
   * the response adapter reads.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = QueryRoot.type,
    )
      .selections(selections = FiltersForSearchQuerySelections.__root)
      .build()

  data class Data(
    val search: Search,
  ) : Query.Data

  data class Search(
    val nodes: List<Node>,
    val productFilters: List<ProductFilter>,
    val pageInfo: PageInfo,
    val totalCount: Int,
  )

  /**
   * onProduct is filled only for nodes matched by the "... on Product" fragment; for any other
   * __typename it is null.
   */
  data class Node(
    val __typename: String,
    val onProduct: OnProduct?,
  )

  data class OnProduct(
    val id: String,
    val handle: String,
  )

  data class ProductFilter(
    val id: String,
    val label: String,
    val type: FilterType,
    val values: List<Value>,
  )

  data class Value(
    val id: String,
    val label: String,
    val count: Int,
    val input: Any,
  )

  /**
   * To page, pass endCursor back as cursor while hasNextPage is true; each request asks for at
   * most 250 nodes, so 600 results take three calls.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "ecb3ec2ea5ae8153944563b12412f0aeae13fbe3129763ce8e2ffe98d53ffaed"

    /**
     * Becomes the $cursor variable through "after", and the page size is fixed at "first: 250".
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FiltersForSearch(\$query: String!, \$cursor: String, \$filters: [ProductFilter!], \$sortKey: SearchSortKeys!, \$reverse: Boolean = false ) { search(query: \$query, after: \$cursor, productFilters: \$filters, sortKey: \$sortKey, reverse: \$reverse, first: 250) { nodes { __typename ... on Product { id handle } } productFilters { id label type values { id label count input } } pageInfo { hasNextPage endCursor } totalCount } }"

    const val OPERATION_NAME: String = "FiltersForSearch"

    /**
     * Builds a Data without a network call: the block sets chosen fields, and the resolver fills
     * every other field from the schema.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryRootBuilder.() -> Unit = {},
    ): Data = buildData(
      FiltersForSearchQuery_ResponseAdapter.Data,
      FiltersForSearchQuerySelections.__root,
      "QueryRoot",
      GlobalBuilder.buildQueryRoot(block),
      resolver,
      __CustomScalarAdapters,
    )
  }
}
