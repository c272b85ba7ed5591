/*
 * Describes, as a compiled selection tree, what the filtered search query asks for, so that its
 * response can be read field by field. The tree is built bottom up: each private list is the child
 * selection of a field in a later list, ending in the public __root. Each list is declared before
 * the list that nests it, because an object's property initializers run top to bottom and a child
 * list must already exist when its parent is built.
 */
package app.norsanor.shopify.storefront.selections

import app.norsanor.shopify.storefront.type.Filter
import app.norsanor.shopify.storefront.type.FilterType
import app.norsanor.shopify.storefront.type.FilterValue
import app.norsanor.shopify.storefront.type.GraphQLBoolean
import app.norsanor.shopify.storefront.type.GraphQLID
import app.norsanor.shopify.storefront.type.GraphQLInt
import app.norsanor.shopify.storefront.type.GraphQLString
import app.norsanor.shopify.storefront.type.JSON
import app.norsanor.shopify.storefront.type.PageInfo
import app.norsanor.shopify.storefront.type.SearchResultItem
import app.norsanor.shopify.storefront.type.SearchResultItemConnection

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object FiltersForSearchQuerySelections {
  /**
   * Fields read only for nodes whose __typename is Product; the schema requires both to be
   * non-null.
   */
  private val __onProduct: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "handle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename is selected so each union member can be told apart; the fragment adds id and handle
   * only for Product, so an Article or Page node carries just its __typename.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(__onProduct)
    .build()
  )

  /**
   * The input field uses the JSON scalar, which maps to kotlin.Any, so it arrives as an untyped
   * value.
   */
  private val __values: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "input",
      type = JSON.type.notNull()
    ).build()
  )

  /**
   * values is a non-null list of non-null entries, so a group with no values comes as an empty
   * list, not null.
   */
  private val __productFilters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = FilterType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "values",
      type = FilterValue.type.notNull().list().notNull()
    ).selections(__values)
    .build()
  )

  /**
   * endCursor is the only nullable field in this tree; in Relay paging it is passed back as the
   * cursor variable, which feeds the after argument, while hasNextPage is true.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  private val __search: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = SearchResultItem.type.notNull().list().notNull()
    ).selections(__nodes)
    .build(),
    CompiledField.Builder(
      name = "productFilters",
      type = Filter.type.notNull().list().notNull()
    ).selections(__productFilters)
    .build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The page size is fixed at 250, while after, productFilters, query, reverse and sortKey take
   * the variables cursor, filters, query, reverse and sortKey, so callers can change those but not
   * the size.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "search",
      type = SearchResultItemConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("after", CompiledVariable("cursor")).build(),
      CompiledArgument.Builder("first", 250).build(),
      CompiledArgument.Builder("productFilters", CompiledVariable("filters")).build(),
      CompiledArgument.Builder("query", CompiledVariable("query")).build(),
      CompiledArgument.Builder("reverse", CompiledVariable("reverse")).build(),
      CompiledArgument.Builder("sortKey", CompiledVariable("sortKey")).build()
    ))
    .selections(__search)
    .build()
  )
}
