package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A market which groups countries together for international commerce.
 */
public class Market {
  public companion object {
    /**
     * Created once with the companion and lists the interfaces Market implements.
     */
    public val type: ObjectType = ObjectType.Builder("Market").interfaces(
      listOf(
        HasMetafields.type,
        Node.type
      )
    ).build()
  }
}
