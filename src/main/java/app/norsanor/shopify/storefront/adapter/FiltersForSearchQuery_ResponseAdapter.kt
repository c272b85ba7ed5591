/*
 * Turns the JSON reply of the search-filters query into FiltersForSearchQuery's classes, and back
 * again. There is one adapter per class, each using the same selectName loop as the collection
 * adapters. Data reaches Search, which holds the result nodes, productFilters, pageInfo and a
 * totalCount. A node's typename need not be Product, so Node reads __typename first and fills
 * onProduct only for Product. Every field except endCursor and onProduct is required, and a
 * missing one throws on its !! or check.
 */
package app.norsanor.shopify.storefront.adapter

import app.norsanor.shopify.storefront.FiltersForSearchQuery
import app.norsanor.shopify.storefront.type.FilterType
import app.norsanor.shopify.storefront.type.adapter.FilterType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

public object FiltersForSearchQuery_ResponseAdapter {
  /**
   * Only the search key is matched at this level; nothing else in the object is kept.
   */
  public object Data : Adapter<FiltersForSearchQuery.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.Data {
      // search has no nullable() wrapper and ends with !!. So, unlike the collection lookup, a
      // missing or null search throws instead of giving null.
      var _search: FiltersForSearchQuery.Search? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _search = Search.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForSearchQuery.Data(
        search = _search!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.Data,
    ) {
      writer.name("search")
      Search.obj().toJson(writer, customScalarAdapters, value.search)
    }

    public val RESPONSE_NAMES: List<String> = listOf("search")
  }

  /**
   * Fields are collected in whatever order the reply gives them, and they are checked only after
   * the loop, once all four could have appeared.
   */
  public object Search : Adapter<FiltersForSearchQuery.Search> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.Search {
      var _nodes: List<FiltersForSearchQuery.Node>? = null
      var _productFilters: List<FiltersForSearchQuery.ProductFilter>? = null
      var _pageInfo: FiltersForSearchQuery.PageInfo? = null
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _productFilters = ProductFilter.obj().list().fromJson(reader, customScalarAdapters)
          2 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // totalCount has no counterpart in the collection query, and it is required here.
          3 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForSearchQuery.Search(
        nodes = _nodes!!,
        productFilters = _productFilters!!,
        pageInfo = _pageInfo!!,
        totalCount = _totalCount!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.Search,
    ) {
      // Writes the four fields in RESPONSE_NAMES order; nodes go through the same obj(true) chain
      // that is used to read them.
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("productFilters")
      ProductFilter.obj().list().toJson(writer, customScalarAdapters, value.productFilters)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }

    /**
     * Index 0 is nodes, 1 is productFilters, 2 is pageInfo and 3 is totalCount, matching the when
     * branches above.
     */
    public val RESPONSE_NAMES: List<String> = listOf("nodes", "productFilters", "pageInfo", "totalCount")
  }

  /**
   * Reads __typename first, then rewinds and reads id and handle only when the node is a Product;
   * so the list adapter wraps this one with obj(true), which buffers each node.
   */
  public object Node : Adapter<FiltersForSearchQuery.Node> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException when the object has no __typename, because the Product
      // test below needs it.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onProduct: FiltersForSearchQuery.OnProduct? = null
      // possibleTypes("Product") is true only for the typename Product. For example, __typename
      // "Product" leads to the rewind, while any other typename leaves onProduct null and the
      // object already read to its end.
      if (possibleTypes("Product").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // rewind returns the buffered reader to the start of this node, so OnProduct reads the
        // same object's fields from the beginning.
        reader.rewind()
        _onProduct = OnProduct.fromJson(reader, customScalarAdapters)
      }

      // __typename is always kept, so nodes that are not products can still be told apart even
      // though their onProduct is null.
      return FiltersForSearchQuery.Node(
        __typename = __typename,
        onProduct = _onProduct
      )
    }

    /**
     * __typename is written first, so a reader of this JSON can run the same typename test before
     * it reaches the product fields.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // OnProduct.toJson adds id and handle into the same open object as __typename. The
      // fragment's fields therefore come out flat, not nested under an onProduct key.
      if (value.onProduct != null) {
        OnProduct.toJson(writer, customScalarAdapters, value.onProduct)
      }
    }

    /**
     * The first pass over a node looks only for __typename; id and handle are picked up after the
     * rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  public object OnProduct : Adapter<FiltersForSearchQuery.OnProduct> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.OnProduct {
      var _id: String? = null
      var _handle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _handle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required once the node is a Product, so a Product without id or handle
      // throws on the !!.
      return FiltersForSearchQuery.OnProduct(
        id = _id!!,
        handle = _handle!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.OnProduct,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("handle")
      StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "handle")
  }

  /**
   * Same shape as the collection query's Filter, but read from the productFilters key of Search.
   */
  public object ProductFilter : Adapter<FiltersForSearchQuery.ProductFilter> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.ProductFilter {
      var _id: String? = null
      var _label: String? = null
      var _type: FilterType? = null
      var _values: List<FiltersForSearchQuery.Value>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = FilterType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _values = Value.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForSearchQuery.ProductFilter(
        id = _id!!,
        label = _label!!,
        type = _type!!,
        values = _values!!
      )
    }

    /**
     * Writes the filter fields in the order fromJson expects, with type going through
     * FilterType_ResponseAdapter and values written as an array of Value objects.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.ProductFilter,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("type")
      FilterType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("values")
      Value.obj().list().toJson(writer, customScalarAdapters, value.values)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "label", "type", "values")
  }

  /**
   * input is the JSON scalar, read as untyped maps and lists.
   */
  public object Value : Adapter<FiltersForSearchQuery.Value> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.Value {
      var _id: String? = null
      var _label: String? = null
      var _count: Int? = null
      var _input: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter takes input in any JSON shape; only a null or missing input is rejected, by
          // the !! below.
          3 -> _input = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForSearchQuery.Value(
        id = _id!!,
        label = _label!!,
        count = _count!!,
        input = _input!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.Value,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("input")
      AnyAdapter.toJson(writer, customScalarAdapters, value.input)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "label", "count", "input")
  }

  public object PageInfo : Adapter<FiltersForSearchQuery.PageInfo> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Only endCursor is nullable and has no !!, so it is null both when the key holds null
          // and when it is absent.
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForSearchQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        endCursor = _endCursor
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }

    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")
  }
}
