/*
 * Describes the collection-filters GraphQL operation to the Apollo Kotlin runtime. The data class
 * carries the variables, the companion holds the operation text, name and id, and the nested
 * classes model the response tree. The runtime calls serializeVariables to write the variables
 * through FiltersForCollectionQuery_VariablesAdapter, and adapter() to parse the reply into Data
 * through FiltersForCollectionQuery_ResponseAdapter. rootField exposes the same selection tree
 * that FiltersForCollectionQuerySelections builds. The companion Data function builds a Data from
 * a builder block and a fake resolver instead of a server reply.
 */
package app.norsanor.shopify.storefront

import app.norsanor.shopify.storefront.adapter.FiltersForCollectionQuery_ResponseAdapter
import app.norsanor.shopify.storefront.adapter.FiltersForCollectionQuery_VariablesAdapter
import app.norsanor.shopify.storefront.selections.FiltersForCollectionQuerySelections
import app.norsanor.shopify.storefront.type.FilterType
import app.norsanor.shopify.storefront.type.ProductCollectionSortKeys
import app.norsanor.shopify.storefront.type.ProductFilter
import app.norsanor.shopify.storefront.type.QueryRoot
import app.norsanor.shopify.storefront.type.QueryRootBuilder
import app.norsanor.shopify.storefront.type.__CustomScalarAdapters
import app.norsanor.shopify.storefront.type.__Schema
import app.norsanor.shopify.storefront.type.buildQueryRoot

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultFakeResolver
import com.apollographql.apollo3.api.FakeResolver
import com.apollographql.apollo3.api.GlobalBuilder
import com.apollographql.apollo3.api.buildData
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Like FiltersForSearchQuery, but over one collection, found by its handle. An absent reverse falls
 * back to the document's default of false.
 */
data class FiltersForCollectionQuery(
  val handle: String,
  val cursor: Optional<String?> = Optional.Absent,
  val filters: Optional<List<ProductFilter>?> = Optional.Absent,
  val sortKey: ProductCollectionSortKeys,
  val reverse: Optional<Boolean?> = Optional.Absent,
) : Query<FiltersForCollectionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes handle and sortKey every time, and writes cursor, filters and reverse only according to
   * the Optional rules in the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FiltersForCollectionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-by-field Data adapter so that it also consumes the braces of the
   * surrounding JSON object.
   */
  override fun adapter(): Adapter<Data> = FiltersForCollectionQuery_ResponseAdapter.Data.obj()

  /**
   * The root is a field named data of type QueryRoot. Its selections must stay in step with
   * OPERATION_DOCUMENT, since both describe one response shape.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = QueryRoot.type,
    )
      .selections(selections = FiltersForCollectionQuerySelections.__root)
      .build()

  /**
   * collection is null when the shop has no collection with the handle.
   */
  data class Data(
    val collection: Collection?,
  ) : Query.Data

  data class Collection(
    val handle: String,
    val products: Products,
  )

  /**
   * On a collection the filters are named filters, and there is no totalCount.
   */
  data class Products(
    val nodes: List<Node>,
    val filters: List<Filter>,
    val pageInfo: PageInfo,
  )

  /**
   * Each entry is one product of the page, so a page holds at most the 250 that the document asks
   * for.
   */
  data class Node(
    val id: String,
    val handle: String,
  )

  /**
   * type is parsed through FilterType_ResponseAdapter, and each Value carries a count and its raw
   * input.
   */
  data class Filter(
    val id: String,
    val label: String,
    val type: FilterType,
    val values: List<Value>,
  )

  /**
   * input is the JSON scalar, so it stays an untyped value here.
   */
  data class Value(
    val id: String,
    val label: String,
    val count: Int,
    val input: Any,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "39d9dc46db28d74636f70b63891b5af9a57f5c5c54947608154be6dcc8bac9d5"

    /**
     * Every request asks for a fixed page of 250 products. To load the next page, pass
     * pageInfo.endCursor back as cursor while hasNextPage is true.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FiltersForCollection(\$handle: String!, \$cursor: String, \$filters: [ProductFilter!], \$sortKey: ProductCollectionSortKeys!, \$reverse: Boolean = false ) { collection(handle: \$handle) { handle products(first: 250, after: \$cursor, filters: \$filters, sortKey: \$sortKey, reverse: \$reverse) { nodes { id handle } filters { id label type values { id label count input } } pageInfo { hasNextPage endCursor } } } }"

    const val OPERATION_NAME: String = "FiltersForCollection"

    /**
     * Fields set in block are taken as given, and the resolver fills every other field the
     * selections need. buildData then parses that tree with the same response adapter that a
     * server reply goes through.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryRootBuilder.() -> Unit = {},
    ): Data = buildData(
      FiltersForCollectionQuery_ResponseAdapter.Data,
      FiltersForCollectionQuerySelections.__root,
      "QueryRoot",
      GlobalBuilder.buildQueryRoot(block),
      resolver,
      __CustomScalarAdapters,
    )
  }
}
