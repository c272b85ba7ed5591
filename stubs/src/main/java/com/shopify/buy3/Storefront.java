// Stand-in for the Mobile Buy SDK's generated Storefront API 2024-07 classes, written from the app's calls.
package com.shopify.buy3;

import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.Definition;
import com.shopify.graphql.support.Directive;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.InputObject;
import com.shopify.graphql.support.Query;
import java.time.OffsetDateTime;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import org.json.JSONObject;

/**
 * Storefront API builders (`XQuery`, filled in by `XQueryDefinition` lambdas), inputs (`XInput`:
 * required fields in the constructor, setters for the rest) and responses (`X`, read with getters).
 * Node types select their id by themselves; interface types select their __typename.
 */
public class Storefront {

    public static QueryRootQuery query(QueryRootQueryDefinition def) {
        return query(Collections.emptyList(), def);
    }

    public static QueryRootQuery query(List<? extends Directive> directives, QueryRootQueryDefinition def) {
        StringBuilder builder = operation("query", directives);
        QueryRootQuery query = new QueryRootQuery(builder);
        def.define(query);
        builder.append('}');
        return query;
    }

    public static MutationQuery mutation(MutationQueryDefinition def) {
        return mutation(Collections.emptyList(), def);
    }

    public static MutationQuery mutation(List<? extends Directive> directives, MutationQueryDefinition def) {
        StringBuilder builder = operation("mutation", directives);
        MutationQuery mutation = new MutationQuery(builder);
        def.define(mutation);
        builder.append('}');
        return mutation;
    }

    private static StringBuilder operation(String type, List<? extends Directive> directives) {
        StringBuilder builder = new StringBuilder(type);
        for (Directive directive : directives) builder.append(directive);
        return builder.append('{');
    }

    /** `@inContext(country:, language:)`; a null argument is left out. */
    public static class InContextDirective extends Directive {
        public InContextDirective(CountryCode country, LanguageCode language) {
            super("inContext", "country", country, "language", language);
        }
    }

    // Roots

    public interface QueryRootQueryDefinition extends Definition<QueryRootQuery> {}

    public static class QueryRootQuery extends Query<QueryRootQuery> {
        QueryRootQuery(StringBuilder b) { super(b); }
        public QueryRootQuery article(ID id, ArticleQueryDefinition def) { return select("article", args("id", id), ArticleQuery::new, def); }
        public QueryRootQuery blog(HandleArgumentsDefinition args, BlogQueryDefinition def) { return select("blog", args(new HandleArguments(), args), BlogQuery::new, def); }
        public QueryRootQuery collection(HandleArgumentsDefinition args, CollectionQueryDefinition def) { return select("collection", args(new HandleArguments(), args), CollectionQuery::new, def); }
        public QueryRootQuery customer(String customerAccessToken, CustomerQueryDefinition def) { return select("customer", args("customerAccessToken", customerAccessToken), CustomerQuery::new, def); }
        public QueryRootQuery localization(LocalizationQueryDefinition def) { return select("localization", LocalizationQuery::new, def); }
        public QueryRootQuery node(ID id, NodeQueryDefinition def) { return select("node", args("id", id), NodeQuery::new, def); }
        public QueryRootQuery nodes(List<ID> ids, NodeQueryDefinition def) { return select("nodes", args("ids", ids), NodeQuery::new, def); }
        public QueryRootQuery page(HandleArgumentsDefinition args, PageQueryDefinition def) { return select("page", args(new HandleArguments(), args), PageQuery::new, def); }
        public QueryRootQuery product(HandleArgumentsDefinition args, ProductQueryDefinition def) { return select("product", args(new HandleArguments(), args), ProductQuery::new, def); }
        public QueryRootQuery productRecommendations(ID productId, ProductQueryDefinition def) { return productRecommendations(productId, null, def); }
        public QueryRootQuery productRecommendations(ID productId, ProductRecommendationIntent intent, ProductQueryDefinition def) { return select("productRecommendations", args("productId", productId, "intent", intent), ProductQuery::new, def); }
        public QueryRootQuery products(ProductsArgumentsDefinition args, Definition<ConnectionQuery<ProductQuery>> def) { return select("products", args(new ProductsArguments(), args), connection(ProductQuery::new), def); }
        public QueryRootQuery shop(ShopQueryDefinition def) { return select("shop", ShopQuery::new, def); }
    }

    public static class QueryRoot extends AbstractResponse {
        public QueryRoot(JSONObject json) { super(json); }
        public Article getArticle() { return object("article", Article::new); }
        public Blog getBlog() { return object("blog", Blog::new); }
        public Collection getCollection() { return object("collection", Collection::new); }
        public Customer getCustomer() { return object("customer", Customer::new); }
        public Localization getLocalization() { return object("localization", Localization::new); }
        public Node getNode() { return object("node", typed(Node.class, UnknownNode::new)); }
        public List<Node> getNodes() { return list("nodes", typed(Node.class, UnknownNode::new)); }
        public Page getPage() { return object("page", Page::new); }
        public Product getProduct() { return object("product", Product::new); }
        public List<Product> getProductRecommendations() { return list("productRecommendations", Product::new); }
        public ProductConnection getProducts() { return object("products", ProductConnection::new); }
        public Shop getShop() { return object("shop", Shop::new); }
    }

    public interface MutationQueryDefinition extends Definition<MutationQuery> {}

    public static class MutationQuery extends Query<MutationQuery> {
        MutationQuery(StringBuilder b) { super(b); }
        public MutationQuery cartBuyerIdentityUpdate(ID cartId, CartBuyerIdentityInput buyerIdentity, CartPayloadQueryDefinition def) { return select("cartBuyerIdentityUpdate", args("cartId", cartId, "buyerIdentity", buyerIdentity), CartPayloadQuery::new, def); }
        public MutationQuery cartCreate(CartInput input, CartPayloadQueryDefinition def) { return select("cartCreate", args("input", input), CartPayloadQuery::new, def); }
        public MutationQuery cartLinesAdd(ID cartId, List<CartLineInput> lines, CartPayloadQueryDefinition def) { return select("cartLinesAdd", args("cartId", cartId, "lines", lines), CartPayloadQuery::new, def); }
        public MutationQuery cartLinesRemove(ID cartId, List<ID> lineIds, CartPayloadQueryDefinition def) { return select("cartLinesRemove", args("cartId", cartId, "lineIds", lineIds), CartPayloadQuery::new, def); }
        public MutationQuery cartLinesUpdate(ID cartId, List<CartLineUpdateInput> lines, CartPayloadQueryDefinition def) { return select("cartLinesUpdate", args("cartId", cartId, "lines", lines), CartPayloadQuery::new, def); }
        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, CustomerPayloadQueryDefinition def) { return select("customerAccessTokenCreate", args("input", input), CustomerPayloadQuery::new, def); }
        public MutationQuery customerAddressCreate(String customerAccessToken, MailingAddressInput address, CustomerPayloadQueryDefinition def) { return select("customerAddressCreate", args("customerAccessToken", customerAccessToken, "address", address), CustomerPayloadQuery::new, def); }
        public MutationQuery customerAddressDelete(ID id, String customerAccessToken, CustomerPayloadQueryDefinition def) { return select("customerAddressDelete", args("id", id, "customerAccessToken", customerAccessToken), CustomerPayloadQuery::new, def); }
        public MutationQuery customerAddressUpdate(String customerAccessToken, ID id, MailingAddressInput address, CustomerPayloadQueryDefinition def) { return select("customerAddressUpdate", args("customerAccessToken", customerAccessToken, "id", id, "address", address), CustomerPayloadQuery::new, def); }
        public MutationQuery customerCreate(CustomerCreateInput input, CustomerPayloadQueryDefinition def) { return select("customerCreate", args("input", input), CustomerPayloadQuery::new, def); }
        public MutationQuery customerDefaultAddressUpdate(String customerAccessToken, ID addressId, CustomerPayloadQueryDefinition def) { return select("customerDefaultAddressUpdate", args("customerAccessToken", customerAccessToken, "addressId", addressId), CustomerPayloadQuery::new, def); }
        public MutationQuery customerUpdate(String customerAccessToken, CustomerUpdateInput customer, CustomerPayloadQueryDefinition def) { return select("customerUpdate", args("customerAccessToken", customerAccessToken, "customer", customer), CustomerPayloadQuery::new, def); }
    }

    public static class Mutation extends AbstractResponse {
        public Mutation(JSONObject json) { super(json); }
        public CartPayload getCartBuyerIdentityUpdate() { return object("cartBuyerIdentityUpdate", CartPayload::new); }
        public CartPayload getCartCreate() { return object("cartCreate", CartPayload::new); }
        public CartPayload getCartLinesAdd() { return object("cartLinesAdd", CartPayload::new); }
        public CartPayload getCartLinesRemove() { return object("cartLinesRemove", CartPayload::new); }
        public CartPayload getCartLinesUpdate() { return object("cartLinesUpdate", CartPayload::new); }
        public CustomerPayload getCustomerAccessTokenCreate() { return object("customerAccessTokenCreate", CustomerPayload::new); }
        public CustomerPayload getCustomerAddressCreate() { return object("customerAddressCreate", CustomerPayload::new); }
        public CustomerPayload getCustomerAddressDelete() { return object("customerAddressDelete", CustomerPayload::new); }
        public CustomerPayload getCustomerAddressUpdate() { return object("customerAddressUpdate", CustomerPayload::new); }
        public CustomerPayload getCustomerCreate() { return object("customerCreate", CustomerPayload::new); }
        public CustomerPayload getCustomerDefaultAddressUpdate() { return object("customerDefaultAddressUpdate", CustomerPayload::new); }
        public CustomerPayload getCustomerUpdate() { return object("customerUpdate", CustomerPayload::new); }
    }

    // Arguments

    public interface HandleArgumentsDefinition extends Definition<HandleArguments> {}

    /** Picks one resource by id or by handle. */
    public static class HandleArguments extends Arguments {
        public HandleArguments id(ID id) { return add("id", id); }
        public HandleArguments handle(String handle) { return add("handle", handle); }
    }

    public abstract static class PagingArguments<A extends PagingArguments<A>> extends Arguments {
        public A first(Integer first) { return add("first", first); }
        public A after(String after) { return add("after", after); }
        public A reverse(Boolean reverse) { return add("reverse", reverse); }
    }

    public interface ConnectionArgumentsDefinition extends Definition<ConnectionArguments> {}

    public static class ConnectionArguments extends PagingArguments<ConnectionArguments> {}

    public interface ProductsArgumentsDefinition extends Definition<ProductsArguments> {}

    public static class ProductsArguments extends PagingArguments<ProductsArguments> {
        public ProductsArguments query(String query) { return add("query", query); }
        public ProductsArguments sortKey(ProductSortKeys sortKey) { return add("sortKey", sortKey); }
    }

    public interface CollectionProductsArgumentsDefinition extends Definition<CollectionProductsArguments> {}

    public static class CollectionProductsArguments extends PagingArguments<CollectionProductsArguments> {
        public CollectionProductsArguments sortKey(ProductCollectionSortKeys sortKey) { return add("sortKey", sortKey); }
    }

    public interface OrdersArgumentsDefinition extends Definition<OrdersArguments> {}

    public static class OrdersArguments extends PagingArguments<OrdersArguments> {
        public OrdersArguments sortKey(OrderSortKeys sortKey) { return add("sortKey", sortKey); }
    }

    // Connections: edges{cursor node}, nodes and pageInfo over one node type

    public static class ConnectionQuery<N> extends Query<ConnectionQuery<N>> {
        private final Function<StringBuilder, N> node;
        ConnectionQuery(StringBuilder b, Function<StringBuilder, N> node) { super(b); this.node = node; }
        public ConnectionQuery<N> edges(Definition<EdgeQuery<N>> def) { return select("edges", b -> new EdgeQuery<>(b, node), def); }
        public ConnectionQuery<N> nodes(Definition<N> def) { return select("nodes", node, def); }
        public ConnectionQuery<N> pageInfo(PageInfoQueryDefinition def) { return select("pageInfo", PageInfoQuery::new, def); }
    }

    private static <N> Function<StringBuilder, ConnectionQuery<N>> connection(Function<StringBuilder, N> node) {
        return b -> new ConnectionQuery<>(b, node);
    }

    public static class EdgeQuery<N> extends Query<EdgeQuery<N>> {
        private final Function<StringBuilder, N> node;
        EdgeQuery(StringBuilder b, Function<StringBuilder, N> node) { super(b); this.node = node; }
        public EdgeQuery<N> cursor() { return select("cursor"); }
        public EdgeQuery<N> node(Definition<N> def) { return select("node", node, def); }
    }

    /**
     * The SDK generates a connection and an edge class for each node type, such as
     * ProductConnection returning a list of ProductEdge; here one generic Connection with Edge
     * serves all of them, so edges are typed as Edge of the node type.
     */
    public abstract static class Connection<N> extends AbstractResponse {
        private final Function<JSONObject, N> node;
        Connection(JSONObject json, Function<JSONObject, N> node) { super(json); this.node = node; }
        public List<Edge<N>> getEdges() { return list("edges", json -> new Edge<>(json, node)); }
        public List<N> getNodes() { return list("nodes", node); }
        public PageInfo getPageInfo() { return object("pageInfo", PageInfo::new); }
    }

    public static class Edge<N> extends AbstractResponse {
        private final Function<JSONObject, N> node;
        Edge(JSONObject json, Function<JSONObject, N> node) { super(json); this.node = node; }
        public String getCursor() { return string("cursor"); }
        public N getNode() { return object("node", node); }
    }

    public interface PageInfoQueryDefinition extends Definition<PageInfoQuery> {}

    public static class PageInfoQuery extends Query<PageInfoQuery> {
        PageInfoQuery(StringBuilder b) { super(b); }
        public PageInfoQuery endCursor() { return select("endCursor"); }
        public PageInfoQuery hasNextPage() { return select("hasNextPage"); }
        public PageInfoQuery hasPreviousPage() { return select("hasPreviousPage"); }
        public PageInfoQuery startCursor() { return select("startCursor"); }
    }

    public static class PageInfo extends AbstractResponse {
        public PageInfo(JSONObject json) { super(json); }
        public String getEndCursor() { return string("endCursor"); }
        public Boolean getHasNextPage() { return bool("hasNextPage"); }
        public Boolean getHasPreviousPage() { return bool("hasPreviousPage"); }
        public String getStartCursor() { return string("startCursor"); }
    }

    public static class ArticleConnection extends Connection<Article> { public ArticleConnection(JSONObject json) { super(json, Article::new); } }
    public static class BaseCartLineConnection extends Connection<BaseCartLine> { public BaseCartLineConnection(JSONObject json) { super(json, typed(BaseCartLine.class, CartLine::new)); } }
    public static class ImageConnection extends Connection<Image> { public ImageConnection(JSONObject json) { super(json, Image::new); } }
    public static class MailingAddressConnection extends Connection<MailingAddress> { public MailingAddressConnection(JSONObject json) { super(json, MailingAddress::new); } }
    public static class MediaConnection extends Connection<Media> { public MediaConnection(JSONObject json) { super(json, typed(Media.class, UnknownMedia::new)); } }
    public static class OrderConnection extends Connection<Order> { public OrderConnection(JSONObject json) { super(json, Order::new); } }
    public static class OrderLineItemConnection extends Connection<OrderLineItem> { public OrderLineItemConnection(JSONObject json) { super(json, OrderLineItem::new); } }
    public static class ProductConnection extends Connection<Product> { public ProductConnection(JSONObject json) { super(json, Product::new); } }
    public static class ProductVariantConnection extends Connection<ProductVariant> { public ProductVariantConnection(JSONObject json) { super(json, ProductVariant::new); } }
    public static class SellingPlanAllocationConnection extends Connection<SellingPlanAllocation> { public SellingPlanAllocationConnection(JSONObject json) { super(json, SellingPlanAllocation::new); } }
    public static class SellingPlanConnection extends Connection<SellingPlan> { public SellingPlanConnection(JSONObject json) { super(json, SellingPlan::new); } }
    public static class SellingPlanGroupConnection extends Connection<SellingPlanGroup> { public SellingPlanGroupConnection(JSONObject json) { super(json, SellingPlanGroup::new); } }

    // Interfaces and unions: read as the type that __typename names

    public interface Node { ID getId(); }

    public interface NodeQueryDefinition extends Definition<NodeQuery> {}

    /**
     * This stub offers fragments only for Collection and Product; the SDK's NodeQuery has an
     * on-method for each type that implements Node, such as onArticle or onCart.
     */
    public static class NodeQuery extends Query<NodeQuery> {
        NodeQuery(StringBuilder b) { super(b); select("__typename"); select("id"); }
        public NodeQuery onCollection(CollectionQueryDefinition def) { return on("Collection", CollectionQuery::new, def); }
        public NodeQuery onProduct(ProductQueryDefinition def) { return on("Product", ProductQuery::new, def); }
    }

    public static class UnknownNode extends AbstractResponse implements Node {
        public UnknownNode(JSONObject json) { super(json); }
        public ID getId() { return id("id"); }
    }

    public interface Merchandise {}

    public interface MerchandiseQueryDefinition extends Definition<MerchandiseQuery> {}

    public static class MerchandiseQuery extends Query<MerchandiseQuery> {
        MerchandiseQuery(StringBuilder b) { super(b); select("__typename"); }
        public MerchandiseQuery onProductVariant(ProductVariantQueryDefinition def) { return on("ProductVariant", ProductVariantQuery::new, def); }
    }

    public static class UnknownMerchandise extends AbstractResponse implements Merchandise {
        public UnknownMerchandise(JSONObject json) { super(json); }
    }

    public interface MediaQueryDefinition extends Definition<MediaQuery> {}

    /**
     * This stub has no onExternalVideo or onModel3d fragment, which the SDK's MediaQuery provides
     * alongside onMediaImage and onVideo.
     */
    public static class MediaQuery extends Query<MediaQuery> {
        MediaQuery(StringBuilder b) { super(b); select("__typename"); }
        public MediaQuery mediaContentType() { return select("mediaContentType"); }
        public MediaQuery previewImage(ImageQueryDefinition def) { return select("previewImage", ImageQuery::new, def); }
        public MediaQuery onMediaImage(MediaImageQueryDefinition def) { return on("MediaImage", MediaImageQuery::new, def); }
        public MediaQuery onVideo(VideoQueryDefinition def) { return on("Video", VideoQuery::new, def); }
    }

    public abstract static class Media extends AbstractResponse {
        Media(JSONObject json) { super(json); }
        public MediaContentType getMediaContentType() { return enumValue("mediaContentType", MediaContentType.class); }
        public Image getPreviewImage() { return object("previewImage", Image::new); }
    }

    public static class UnknownMedia extends Media {
        public UnknownMedia(JSONObject json) { super(json); }
    }

    public interface MediaImageQueryDefinition extends Definition<MediaImageQuery> {}

    public static class MediaImageQuery extends Query<MediaImageQuery> {
        MediaImageQuery(StringBuilder b) { super(b); select("id"); }
        public MediaImageQuery image(ImageQueryDefinition def) { return select("image", ImageQuery::new, def); }
    }

    public static class MediaImage extends Media implements Node {
        public MediaImage(JSONObject json) { super(json); }
        public ID getId() { return id("id"); }
        public Image getImage() { return object("image", Image::new); }
    }

    public interface VideoQueryDefinition extends Definition<VideoQuery> {}

    public static class VideoQuery extends Query<VideoQuery> {
        VideoQuery(StringBuilder b) { super(b); select("id"); }
        public VideoQuery sources(VideoSourceQueryDefinition def) { return select("sources", VideoSourceQuery::new, def); }
    }

    public static class Video extends Media implements Node {
        public Video(JSONObject json) { super(json); }
        public ID getId() { return id("id"); }
        public List<VideoSource> getSources() { return list("sources", VideoSource::new); }
    }

    public interface VideoSourceQueryDefinition extends Definition<VideoSourceQuery> {}

    public static class VideoSourceQuery extends Query<VideoSourceQuery> {
        VideoSourceQuery(StringBuilder b) { super(b); }
        public VideoSourceQuery mimeType() { return select("mimeType"); }
        public VideoSourceQuery url() { return select("url"); }
    }

    public static class VideoSource extends AbstractResponse {
        public VideoSource(JSONObject json) { super(json); }
        public String getMimeType() { return string("mimeType"); }
        public String getUrl() { return string("url"); }
    }

    // Catalogue

    public interface ProductQueryDefinition extends Definition<ProductQuery> {}

    public static class ProductQuery extends Query<ProductQuery> {
        ProductQuery(StringBuilder b) { super(b); select("id"); }
        public ProductQuery compareAtPriceRange(ProductPriceRangeQueryDefinition def) { return select("compareAtPriceRange", ProductPriceRangeQuery::new, def); }
        public ProductQuery description() { return select("description"); }
        public ProductQuery descriptionHtml() { return select("descriptionHtml"); }
        public ProductQuery handle() { return select("handle"); }
        public ProductQuery images(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<ImageQuery>> def) { return select("images", args(new ConnectionArguments(), args), connection(ImageQuery::new), def); }
        public ProductQuery media(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<MediaQuery>> def) { return select("media", args(new ConnectionArguments(), args), connection(MediaQuery::new), def); }
        public ProductQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition def) { return select("metafields", args("identifiers", identifiers), MetafieldQuery::new, def); }
        public ProductQuery onlineStoreUrl() { return select("onlineStoreUrl"); }
        public ProductQuery options(ProductOptionQueryDefinition def) { return select("options", ProductOptionQuery::new, def); }
        public ProductQuery priceRange(ProductPriceRangeQueryDefinition def) { return select("priceRange", ProductPriceRangeQuery::new, def); }
        public ProductQuery productType() { return select("productType"); }
        public ProductQuery requiresSellingPlan() { return select("requiresSellingPlan"); }
        public ProductQuery sellingPlanGroups(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<SellingPlanGroupQuery>> def) { return select("sellingPlanGroups", args(new ConnectionArguments(), args), connection(SellingPlanGroupQuery::new), def); }
        public ProductQuery tags() { return select("tags"); }
        public ProductQuery title() { return select("title"); }
        public ProductQuery variantBySelectedOptions(List<SelectedOptionInput> selectedOptions, ProductVariantQueryDefinition def) { return select("variantBySelectedOptions", args("selectedOptions", selectedOptions), ProductVariantQuery::new, def); }
        public ProductQuery variants(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<ProductVariantQuery>> def) { return select("variants", args(new ConnectionArguments(), args), connection(ProductVariantQuery::new), def); }
        public ProductQuery vendor() { return select("vendor"); }
    }

    public static class Product extends AbstractResponse implements Node {
        public Product(JSONObject json) { super(json); }
        public ProductPriceRange getCompareAtPriceRange() { return object("compareAtPriceRange", ProductPriceRange::new); }
        public String getDescription() { return string("description"); }
        public String getDescriptionHtml() { return string("descriptionHtml"); }
        public String getHandle() { return string("handle"); }
        public ID getId() { return id("id"); }
        public ImageConnection getImages() { return object("images", ImageConnection::new); }
        public MediaConnection getMedia() { return object("media", MediaConnection::new); }
        public List<Metafield> getMetafields() { return list("metafields", Metafield::new); }
        public String getOnlineStoreUrl() { return string("onlineStoreUrl"); }
        public List<ProductOption> getOptions() { return list("options", ProductOption::new); }
        public ProductPriceRange getPriceRange() { return object("priceRange", ProductPriceRange::new); }
        public String getProductType() { return string("productType"); }
        public Boolean getRequiresSellingPlan() { return bool("requiresSellingPlan"); }
        public SellingPlanGroupConnection getSellingPlanGroups() { return object("sellingPlanGroups", SellingPlanGroupConnection::new); }
        public List<String> getTags() { return strings("tags"); }
        public String getTitle() { return string("title"); }
        public ProductVariant getVariantBySelectedOptions() { return object("variantBySelectedOptions", ProductVariant::new); }
        public ProductVariantConnection getVariants() { return object("variants", ProductVariantConnection::new); }
        public String getVendor() { return string("vendor"); }
    }

    public interface ProductVariantQueryDefinition extends Definition<ProductVariantQuery> {}

    public static class ProductVariantQuery extends Query<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder b) { super(b); select("id"); }
        public ProductVariantQuery availableForSale() { return select("availableForSale"); }
        public ProductVariantQuery compareAtPrice(MoneyV2QueryDefinition def) { return select("compareAtPrice", MoneyV2Query::new, def); }
        public ProductVariantQuery image(ImageQueryDefinition def) { return select("image", ImageQuery::new, def); }
        public ProductVariantQuery price(MoneyV2QueryDefinition def) { return select("price", MoneyV2Query::new, def); }
        public ProductVariantQuery product(ProductQueryDefinition def) { return select("product", ProductQuery::new, def); }
        public ProductVariantQuery quantityAvailable() { return select("quantityAvailable"); }
        public ProductVariantQuery selectedOptions(SelectedOptionQueryDefinition def) { return select("selectedOptions", SelectedOptionQuery::new, def); }
        public ProductVariantQuery sellingPlanAllocations(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<SellingPlanAllocationQuery>> def) { return select("sellingPlanAllocations", args(new ConnectionArguments(), args), connection(SellingPlanAllocationQuery::new), def); }
        public ProductVariantQuery sku() { return select("sku"); }
        public ProductVariantQuery title() { return select("title"); }
    }

    public static class ProductVariant extends AbstractResponse implements Node, Merchandise {
        public ProductVariant(JSONObject json) { super(json); }
        public Boolean getAvailableForSale() { return bool("availableForSale"); }
        public MoneyV2 getCompareAtPrice() { return object("compareAtPrice", MoneyV2::new); }
        public ID getId() { return id("id"); }
        public Image getImage() { return object("image", Image::new); }
        public MoneyV2 getPrice() { return object("price", MoneyV2::new); }
        public Product getProduct() { return object("product", Product::new); }
        public Integer getQuantityAvailable() { return integer("quantityAvailable"); }
        public List<SelectedOption> getSelectedOptions() { return list("selectedOptions", SelectedOption::new); }
        public SellingPlanAllocationConnection getSellingPlanAllocations() { return object("sellingPlanAllocations", SellingPlanAllocationConnection::new); }
        public String getSku() { return string("sku"); }
        public String getTitle() { return string("title"); }
    }

    public interface ProductOptionQueryDefinition extends Definition<ProductOptionQuery> {}

    public static class ProductOptionQuery extends Query<ProductOptionQuery> {
        ProductOptionQuery(StringBuilder b) { super(b); select("id"); }
        public ProductOptionQuery name() { return select("name"); }
        public ProductOptionQuery values() { return select("values"); }
    }

    public static class ProductOption extends AbstractResponse implements Node {
        public ProductOption(JSONObject json) { super(json); }
        public ID getId() { return id("id"); }
        public String getName() { return string("name"); }
        public List<String> getValues() { return strings("values"); }
    }

    public interface SelectedOptionQueryDefinition extends Definition<SelectedOptionQuery> {}

    public static class SelectedOptionQuery extends Query<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder b) { super(b); }
        public SelectedOptionQuery name() { return select("name"); }
        public SelectedOptionQuery value() { return select("value"); }
    }

    public static class SelectedOption extends AbstractResponse {
        public SelectedOption(JSONObject json) { super(json); }
        public String getName() { return string("name"); }
        public String getValue() { return string("value"); }
    }

    public interface ProductPriceRangeQueryDefinition extends Definition<ProductPriceRangeQuery> {}

    public static class ProductPriceRangeQuery extends Query<ProductPriceRangeQuery> {
        ProductPriceRangeQuery(StringBuilder b) { super(b); }
        public ProductPriceRangeQuery maxVariantPrice(MoneyV2QueryDefinition def) { return select("maxVariantPrice", MoneyV2Query::new, def); }
        public ProductPriceRangeQuery minVariantPrice(MoneyV2QueryDefinition def) { return select("minVariantPrice", MoneyV2Query::new, def); }
    }

    public static class ProductPriceRange extends AbstractResponse {
        public ProductPriceRange(JSONObject json) { super(json); }
        public MoneyV2 getMaxVariantPrice() { return object("maxVariantPrice", MoneyV2::new); }
        public MoneyV2 getMinVariantPrice() { return object("minVariantPrice", MoneyV2::new); }
    }

    public interface MoneyV2QueryDefinition extends Definition<MoneyV2Query> {}

    public static class MoneyV2Query extends Query<MoneyV2Query> {
        MoneyV2Query(StringBuilder b) { super(b); }
        public MoneyV2Query amount() { return select("amount"); }
        public MoneyV2Query currencyCode() { return select("currencyCode"); }
    }

    public static class MoneyV2 extends AbstractResponse {
        public MoneyV2(JSONObject json) { super(json); }
        public String getAmount() { return string("amount"); }
        public CurrencyCode getCurrencyCode() { return enumValue("currencyCode", CurrencyCode.class); }
    }

    public interface ImageQueryDefinition extends Definition<ImageQuery> {}

    public static class ImageQuery extends Query<ImageQuery> {
        ImageQuery(StringBuilder b) { super(b); }
        public ImageQuery url() { return select("url"); }
    }

    public static class Image extends AbstractResponse {
        public Image(JSONObject json) { super(json); }
        public String getUrl() { return string("url"); }
    }

    public interface MetafieldQueryDefinition extends Definition<MetafieldQuery> {}

    public static class MetafieldQuery extends Query<MetafieldQuery> {
        MetafieldQuery(StringBuilder b) { super(b); select("id"); }
        public MetafieldQuery key() { return select("key"); }
        public MetafieldQuery namespace() { return select("namespace"); }
        public MetafieldQuery value() { return select("value"); }
    }

    public static class Metafield extends AbstractResponse implements Node {
        public Metafield(JSONObject json) { super(json); }
        public ID getId() { return id("id"); }
        public String getKey() { return string("key"); }
        public String getNamespace() { return string("namespace"); }
        public String getValue() { return string("value"); }
    }

    public interface SellingPlanGroupQueryDefinition extends Definition<SellingPlanGroupQuery> {}

    public static class SellingPlanGroupQuery extends Query<SellingPlanGroupQuery> {
        SellingPlanGroupQuery(StringBuilder b) { super(b); }
        public SellingPlanGroupQuery name() { return select("name"); }
        public SellingPlanGroupQuery sellingPlans(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<SellingPlanQuery>> def) { return select("sellingPlans", args(new ConnectionArguments(), args), connection(SellingPlanQuery::new), def); }
    }

    public static class SellingPlanGroup extends AbstractResponse {
        public SellingPlanGroup(JSONObject json) { super(json); }
        public String getName() { return string("name"); }
        public SellingPlanConnection getSellingPlans() { return object("sellingPlans", SellingPlanConnection::new); }
    }

    public interface SellingPlanQueryDefinition extends Definition<SellingPlanQuery> {}

    public static class SellingPlanQuery extends Query<SellingPlanQuery> {
        SellingPlanQuery(StringBuilder b) { super(b); }
        public SellingPlanQuery description() { return select("description"); }
        public SellingPlanQuery id() { return select("id"); }
        public SellingPlanQuery name() { return select("name"); }
        public SellingPlanQuery recurringDeliveries() { return select("recurringDeliveries"); }
    }

    public static class SellingPlan extends AbstractResponse {
        public SellingPlan(JSONObject json) { super(json); }
        public String getDescription() { return string("description"); }
        public ID getId() { return id("id"); }
        public String getName() { return string("name"); }
        public Boolean getRecurringDeliveries() { return bool("recurringDeliveries"); }
    }

    public interface SellingPlanAllocationQueryDefinition extends Definition<SellingPlanAllocationQuery> {}

    public static class SellingPlanAllocationQuery extends Query<SellingPlanAllocationQuery> {
        SellingPlanAllocationQuery(StringBuilder b) { super(b); }
        public SellingPlanAllocationQuery sellingPlan(SellingPlanQueryDefinition def) { return select("sellingPlan", SellingPlanQuery::new, def); }
    }

    public static class SellingPlanAllocation extends AbstractResponse {
        public SellingPlanAllocation(JSONObject json) { super(json); }
        public SellingPlan getSellingPlan() { return object("sellingPlan", SellingPlan::new); }
    }

    public interface CollectionQueryDefinition extends Definition<CollectionQuery> {}

    public static class CollectionQuery extends Query<CollectionQuery> {
        CollectionQuery(StringBuilder b) { super(b); select("id"); }
        public CollectionQuery description() { return select("description"); }
        public CollectionQuery handle() { return select("handle"); }
        public CollectionQuery image(ImageQueryDefinition def) { return select("image", ImageQuery::new, def); }
        public CollectionQuery products(CollectionProductsArgumentsDefinition args, Definition<ConnectionQuery<ProductQuery>> def) { return select("products", args(new CollectionProductsArguments(), args), connection(ProductQuery::new), def); }
        public CollectionQuery title() { return select("title"); }
    }

    public static class Collection extends AbstractResponse implements Node {
        public Collection(JSONObject json) { super(json); }
        public String getDescription() { return string("description"); }
        public String getHandle() { return string("handle"); }
        public ID getId() { return id("id"); }
        public Image getImage() { return object("image", Image::new); }
        public ProductConnection getProducts() { return object("products", ProductConnection::new); }
        public String getTitle() { return string("title"); }
    }

    // Cart

    public interface CartQueryDefinition extends Definition<CartQuery> {}

    public static class CartQuery extends Query<CartQuery> {
        CartQuery(StringBuilder b) { super(b); select("id"); }
        public CartQuery checkoutUrl() { return select("checkoutUrl"); }
        public CartQuery cost(CartCostQueryDefinition def) { return select("cost", CartCostQuery::new, def); }
        public CartQuery lines(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<BaseCartLineQuery>> def) { return select("lines", args(new ConnectionArguments(), args), connection(BaseCartLineQuery::new), def); }
        public CartQuery totalQuantity() { return select("totalQuantity"); }
    }

    public static class Cart extends AbstractResponse implements Node {
        public Cart(JSONObject json) { super(json); }
        public String getCheckoutUrl() { return string("checkoutUrl"); }
        public CartCost getCost() { return object("cost", CartCost::new); }
        public ID getId() { return id("id"); }
        public BaseCartLineConnection getLines() { return object("lines", BaseCartLineConnection::new); }
        public Integer getTotalQuantity() { return integer("totalQuantity"); }
    }

    public interface CartCostQueryDefinition extends Definition<CartCostQuery> {}

    public static class CartCostQuery extends Query<CartCostQuery> {
        CartCostQuery(StringBuilder b) { super(b); }
        public CartCostQuery subtotalAmount(MoneyV2QueryDefinition def) { return select("subtotalAmount", MoneyV2Query::new, def); }
        public CartCostQuery totalAmount(MoneyV2QueryDefinition def) { return select("totalAmount", MoneyV2Query::new, def); }
    }

    public static class CartCost extends AbstractResponse {
        public CartCost(JSONObject json) { super(json); }
        public MoneyV2 getSubtotalAmount() { return object("subtotalAmount", MoneyV2::new); }
        public MoneyV2 getTotalAmount() { return object("totalAmount", MoneyV2::new); }
    }

    public interface BaseCartLineQueryDefinition extends Definition<BaseCartLineQuery> {}

    public static class BaseCartLineQuery extends Query<BaseCartLineQuery> {
        BaseCartLineQuery(StringBuilder b) { super(b); select("__typename"); select("id"); }
        public BaseCartLineQuery attributes(AttributeQueryDefinition def) { return select("attributes", AttributeQuery::new, def); }
        public BaseCartLineQuery merchandise(MerchandiseQueryDefinition def) { return select("merchandise", MerchandiseQuery::new, def); }
        public BaseCartLineQuery quantity() { return select("quantity"); }
        public BaseCartLineQuery sellingPlanAllocation(SellingPlanAllocationQueryDefinition def) { return select("sellingPlanAllocation", SellingPlanAllocationQuery::new, def); }
    }

    /** A cart line; any line type other than CartLine reads as a CartLine. */
    public abstract static class BaseCartLine extends AbstractResponse implements Node {
        BaseCartLine(JSONObject json) { super(json); }
        public List<Attribute> getAttributes() { return list("attributes", Attribute::new); }
        public ID getId() { return id("id"); }
        public Merchandise getMerchandise() { return object("merchandise", typed(Merchandise.class, UnknownMerchandise::new)); }
        public Integer getQuantity() { return integer("quantity"); }
        public SellingPlanAllocation getSellingPlanAllocation() { return object("sellingPlanAllocation", SellingPlanAllocation::new); }
    }

    public static class CartLine extends BaseCartLine {
        public CartLine(JSONObject json) { super(json); }
    }

    public interface AttributeQueryDefinition extends Definition<AttributeQuery> {}

    public static class AttributeQuery extends Query<AttributeQuery> {
        AttributeQuery(StringBuilder b) { super(b); }
        public AttributeQuery key() { return select("key"); }
        public AttributeQuery value() { return select("value"); }
    }

    public static class Attribute extends AbstractResponse {
        public Attribute(JSONObject json) { super(json); }
        public String getKey() { return string("key"); }
        public String getValue() { return string("value"); }
    }

    public interface CartUserErrorQueryDefinition extends Definition<CartUserErrorQuery> {}

    public static class CartUserErrorQuery extends Query<CartUserErrorQuery> {
        CartUserErrorQuery(StringBuilder b) { super(b); }
        public CartUserErrorQuery field() { return select("field"); }
        public CartUserErrorQuery message() { return select("message"); }
    }

    public static class CartUserError extends AbstractResponse {
        public CartUserError(JSONObject json) { super(json); }
        public List<String> getField() { return strings("field"); }
        public String getMessage() { return string("message"); }
    }

    public interface CartPayloadQueryDefinition extends Definition<CartPayloadQuery> {}

    /** The payload of each cart mutation. */
    public static class CartPayloadQuery extends Query<CartPayloadQuery> {
        CartPayloadQuery(StringBuilder b) { super(b); }
        public CartPayloadQuery cart(CartQueryDefinition def) { return select("cart", CartQuery::new, def); }
        public CartPayloadQuery userErrors(CartUserErrorQueryDefinition def) { return select("userErrors", CartUserErrorQuery::new, def); }
    }

    /**
     * The SDK gives each cart mutation its own payload class, such as CartCreatePayload or
     * CartLinesAddPayload; here every cart mutation reads into this one class, and its query side
     * accepts the same fields for all of them.
     */
    public static class CartPayload extends AbstractResponse {
        public CartPayload(JSONObject json) { super(json); }
        public Cart getCart() { return object("cart", Cart::new); }
        public List<CartUserError> getUserErrors() { return list("userErrors", CartUserError::new); }
    }

    // Customer

    public interface CustomerQueryDefinition extends Definition<CustomerQuery> {}

    public static class CustomerQuery extends Query<CustomerQuery> {
        CustomerQuery(StringBuilder b) { super(b); }
        public CustomerQuery addresses(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<MailingAddressQuery>> def) { return select("addresses", args(new ConnectionArguments(), args), connection(MailingAddressQuery::new), def); }
        public CustomerQuery defaultAddress(MailingAddressQueryDefinition def) { return select("defaultAddress", MailingAddressQuery::new, def); }
        public CustomerQuery displayName() { return select("displayName"); }
        public CustomerQuery email() { return select("email"); }
        public CustomerQuery firstName() { return select("firstName"); }
        public CustomerQuery id() { return select("id"); }
        public CustomerQuery lastName() { return select("lastName"); }
        public CustomerQuery orders(OrdersArgumentsDefinition args, Definition<ConnectionQuery<OrderQuery>> def) { return select("orders", args(new OrdersArguments(), args), connection(OrderQuery::new), def); }
        public CustomerQuery phone() { return select("phone"); }
    }

    public static class Customer extends AbstractResponse {
        public Customer(JSONObject json) { super(json); }
        public MailingAddressConnection getAddresses() { return object("addresses", MailingAddressConnection::new); }
        public MailingAddress getDefaultAddress() { return object("defaultAddress", MailingAddress::new); }
        public String getDisplayName() { return string("displayName"); }
        public String getEmail() { return string("email"); }
        public String getFirstName() { return string("firstName"); }
        public ID getId() { return id("id"); }
        public String getLastName() { return string("lastName"); }
        public OrderConnection getOrders() { return object("orders", OrderConnection::new); }
        public String getPhone() { return string("phone"); }
    }

    public interface MailingAddressQueryDefinition extends Definition<MailingAddressQuery> {}

    public static class MailingAddressQuery extends Query<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder b) { super(b); select("id"); }
        public MailingAddressQuery address1() { return select("address1"); }
        public MailingAddressQuery address2() { return select("address2"); }
        public MailingAddressQuery city() { return select("city"); }
        public MailingAddressQuery company() { return select("company"); }
        public MailingAddressQuery country() { return select("country"); }
        public MailingAddressQuery countryCodeV2() { return select("countryCodeV2"); }
        public MailingAddressQuery firstName() { return select("firstName"); }
        public MailingAddressQuery lastName() { return select("lastName"); }
        public MailingAddressQuery phone() { return select("phone"); }
        public MailingAddressQuery province() { return select("province"); }
        public MailingAddressQuery provinceCode() { return select("provinceCode"); }
        public MailingAddressQuery zip() { return select("zip"); }
    }

    public static class MailingAddress extends AbstractResponse implements Node {
        public MailingAddress(JSONObject json) { super(json); }
        public String getAddress1() { return string("address1"); }
        public String getAddress2() { return string("address2"); }
        public String getCity() { return string("city"); }
        public String getCompany() { return string("company"); }
        public String getCountry() { return string("country"); }
        public CountryCode getCountryCodeV2() { return enumValue("countryCodeV2", CountryCode.class); }
        public String getFirstName() { return string("firstName"); }
        public ID getId() { return id("id"); }
        public String getLastName() { return string("lastName"); }
        public String getPhone() { return string("phone"); }
        public String getProvince() { return string("province"); }
        public String getProvinceCode() { return string("provinceCode"); }
        public String getZip() { return string("zip"); }
    }

    public interface OrderQueryDefinition extends Definition<OrderQuery> {}

    public static class OrderQuery extends Query<OrderQuery> {
        OrderQuery(StringBuilder b) { super(b); select("id"); }
        public OrderQuery cancelReason() { return select("cancelReason"); }
        public OrderQuery canceledAt() { return select("canceledAt"); }
        public OrderQuery email() { return select("email"); }
        public OrderQuery fulfillmentStatus() { return select("fulfillmentStatus"); }
        public OrderQuery lineItems(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<OrderLineItemQuery>> def) { return select("lineItems", args(new ConnectionArguments(), args), connection(OrderLineItemQuery::new), def); }
        public OrderQuery orderNumber() { return select("orderNumber"); }
        public OrderQuery processedAt() { return select("processedAt"); }
        public OrderQuery statusUrl() { return select("statusUrl"); }
        public OrderQuery subtotalPrice(MoneyV2QueryDefinition def) { return select("subtotalPrice", MoneyV2Query::new, def); }
        public OrderQuery totalPrice(MoneyV2QueryDefinition def) { return select("totalPrice", MoneyV2Query::new, def); }
        public OrderQuery totalShippingPrice(MoneyV2QueryDefinition def) { return select("totalShippingPrice", MoneyV2Query::new, def); }
        public OrderQuery totalTax(MoneyV2QueryDefinition def) { return select("totalTax", MoneyV2Query::new, def); }
    }

    public static class Order extends AbstractResponse implements Node {
        public Order(JSONObject json) { super(json); }
        public OrderCancelReason getCancelReason() { return enumValue("cancelReason", OrderCancelReason.class); }
        public OffsetDateTime getCanceledAt() { return dateTime("canceledAt"); }
        public String getEmail() { return string("email"); }
        public OrderFulfillmentStatus getFulfillmentStatus() { return enumValue("fulfillmentStatus", OrderFulfillmentStatus.class); }
        public ID getId() { return id("id"); }
        public OrderLineItemConnection getLineItems() { return object("lineItems", OrderLineItemConnection::new); }
        public Integer getOrderNumber() { return integer("orderNumber"); }
        public OffsetDateTime getProcessedAt() { return dateTime("processedAt"); }
        public String getStatusUrl() { return string("statusUrl"); }
        public MoneyV2 getSubtotalPrice() { return object("subtotalPrice", MoneyV2::new); }
        public MoneyV2 getTotalPrice() { return object("totalPrice", MoneyV2::new); }
        public MoneyV2 getTotalShippingPrice() { return object("totalShippingPrice", MoneyV2::new); }
        public MoneyV2 getTotalTax() { return object("totalTax", MoneyV2::new); }
    }

    public interface OrderLineItemQueryDefinition extends Definition<OrderLineItemQuery> {}

    public static class OrderLineItemQuery extends Query<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder b) { super(b); }
        public OrderLineItemQuery variant(ProductVariantQueryDefinition def) { return select("variant", ProductVariantQuery::new, def); }
    }

    public static class OrderLineItem extends AbstractResponse {
        public OrderLineItem(JSONObject json) { super(json); }
        public ProductVariant getVariant() { return object("variant", ProductVariant::new); }
    }

    public interface CustomerAccessTokenQueryDefinition extends Definition<CustomerAccessTokenQuery> {}

    public static class CustomerAccessTokenQuery extends Query<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder b) { super(b); }
        public CustomerAccessTokenQuery accessToken() { return select("accessToken"); }
        public CustomerAccessTokenQuery expiresAt() { return select("expiresAt"); }
    }

    public static class CustomerAccessToken extends AbstractResponse {
        public CustomerAccessToken(JSONObject json) { super(json); }
        public String getAccessToken() { return string("accessToken"); }
        public OffsetDateTime getExpiresAt() { return dateTime("expiresAt"); }
    }

    public interface CustomerUserErrorQueryDefinition extends Definition<CustomerUserErrorQuery> {}

    public static class CustomerUserErrorQuery extends Query<CustomerUserErrorQuery> {
        CustomerUserErrorQuery(StringBuilder b) { super(b); }
        public CustomerUserErrorQuery field() { return select("field"); }
        public CustomerUserErrorQuery message() { return select("message"); }
    }

    public static class CustomerUserError extends AbstractResponse {
        public CustomerUserError(JSONObject json) { super(json); }
        public List<String> getField() { return strings("field"); }
        public String getMessage() { return string("message"); }
    }

    public interface CustomerPayloadQueryDefinition extends Definition<CustomerPayloadQuery> {}

    /** The payload of each customer mutation: customerUserErrors and the fields that mutation returns. */
    public static class CustomerPayloadQuery extends Query<CustomerPayloadQuery> {
        CustomerPayloadQuery(StringBuilder b) { super(b); }
        public CustomerPayloadQuery customer(CustomerQueryDefinition def) { return select("customer", CustomerQuery::new, def); }
        public CustomerPayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition def) { return select("customerAccessToken", CustomerAccessTokenQuery::new, def); }
        public CustomerPayloadQuery customerAddress(MailingAddressQueryDefinition def) { return select("customerAddress", MailingAddressQuery::new, def); }
        public CustomerPayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition def) { return select("customerUserErrors", CustomerUserErrorQuery::new, def); }
        public CustomerPayloadQuery deletedCustomerAddressId() { return select("deletedCustomerAddressId"); }
    }

    /**
     * As with carts, the SDK has a separate payload class per customer mutation, such as
     * CustomerCreatePayload or CustomerAccessTokenCreatePayload; this one class exposes the union
     * of their fields, so a getter can be called on a payload whose mutation never returns that
     * field.
     */
    public static class CustomerPayload extends AbstractResponse {
        public CustomerPayload(JSONObject json) { super(json); }
        public Customer getCustomer() { return object("customer", Customer::new); }
        public CustomerAccessToken getCustomerAccessToken() { return object("customerAccessToken", CustomerAccessToken::new); }
        public MailingAddress getCustomerAddress() { return object("customerAddress", MailingAddress::new); }
        public List<CustomerUserError> getCustomerUserErrors() { return list("customerUserErrors", CustomerUserError::new); }
        public String getDeletedCustomerAddressId() { return string("deletedCustomerAddressId"); }
    }

    // Shop, localization and content

    public interface ShopQueryDefinition extends Definition<ShopQuery> {}

    public static class ShopQuery extends Query<ShopQuery> {
        ShopQuery(StringBuilder b) { super(b); }
        public ShopQuery name() { return select("name"); }
        public ShopQuery privacyPolicy(ShopPolicyQueryDefinition def) { return select("privacyPolicy", ShopPolicyQuery::new, def); }
        public ShopQuery refundPolicy(ShopPolicyQueryDefinition def) { return select("refundPolicy", ShopPolicyQuery::new, def); }
        public ShopQuery termsOfService(ShopPolicyQueryDefinition def) { return select("termsOfService", ShopPolicyQuery::new, def); }
    }

    public static class Shop extends AbstractResponse {
        public Shop(JSONObject json) { super(json); }
        public String getName() { return string("name"); }
        public ShopPolicy getPrivacyPolicy() { return object("privacyPolicy", ShopPolicy::new); }
        public ShopPolicy getRefundPolicy() { return object("refundPolicy", ShopPolicy::new); }
        public ShopPolicy getTermsOfService() { return object("termsOfService", ShopPolicy::new); }
    }

    public interface ShopPolicyQueryDefinition extends Definition<ShopPolicyQuery> {}

    public static class ShopPolicyQuery extends Query<ShopPolicyQuery> {
        ShopPolicyQuery(StringBuilder b) { super(b); }
        public ShopPolicyQuery title() { return select("title"); }
        public ShopPolicyQuery url() { return select("url"); }
    }

    public static class ShopPolicy extends AbstractResponse {
        public ShopPolicy(JSONObject json) { super(json); }
        public String getTitle() { return string("title"); }
        public String getUrl() { return string("url"); }
    }

    public interface LocalizationQueryDefinition extends Definition<LocalizationQuery> {}

    public static class LocalizationQuery extends Query<LocalizationQuery> {
        LocalizationQuery(StringBuilder b) { super(b); }
        public LocalizationQuery availableCountries(CountryQueryDefinition def) { return select("availableCountries", CountryQuery::new, def); }
    }

    public static class Localization extends AbstractResponse {
        public Localization(JSONObject json) { super(json); }
        public List<Country> getAvailableCountries() { return list("availableCountries", Country::new); }
    }

    public interface CountryQueryDefinition extends Definition<CountryQuery> {}

    public static class CountryQuery extends Query<CountryQuery> {
        CountryQuery(StringBuilder b) { super(b); }
        public CountryQuery availableLanguages(LanguageQueryDefinition def) { return select("availableLanguages", LanguageQuery::new, def); }
        public CountryQuery currency(CurrencyQueryDefinition def) { return select("currency", CurrencyQuery::new, def); }
        public CountryQuery isoCode() { return select("isoCode"); }
        public CountryQuery name() { return select("name"); }
    }

    public static class Country extends AbstractResponse {
        public Country(JSONObject json) { super(json); }
        public List<Language> getAvailableLanguages() { return list("availableLanguages", Language::new); }
        public Currency getCurrency() { return object("currency", Currency::new); }
        public CountryCode getIsoCode() { return enumValue("isoCode", CountryCode.class); }
        public String getName() { return string("name"); }
    }

    public interface CurrencyQueryDefinition extends Definition<CurrencyQuery> {}

    public static class CurrencyQuery extends Query<CurrencyQuery> {
        CurrencyQuery(StringBuilder b) { super(b); }
        public CurrencyQuery isoCode() { return select("isoCode"); }
        public CurrencyQuery name() { return select("name"); }
        public CurrencyQuery symbol() { return select("symbol"); }
    }

    public static class Currency extends AbstractResponse {
        public Currency(JSONObject json) { super(json); }
        public CurrencyCode getIsoCode() { return enumValue("isoCode", CurrencyCode.class); }
        public String getName() { return string("name"); }
        public String getSymbol() { return string("symbol"); }
    }

    public interface LanguageQueryDefinition extends Definition<LanguageQuery> {}

    public static class LanguageQuery extends Query<LanguageQuery> {
        LanguageQuery(StringBuilder b) { super(b); }
        public LanguageQuery endonymName() { return select("endonymName"); }
        public LanguageQuery isoCode() { return select("isoCode"); }
        public LanguageQuery name() { return select("name"); }
    }

    public static class Language extends AbstractResponse {
        public Language(JSONObject json) { super(json); }
        public String getEndonymName() { return string("endonymName"); }
        public LanguageCode getIsoCode() { return enumValue("isoCode", LanguageCode.class); }
        public String getName() { return string("name"); }
    }

    public interface BlogQueryDefinition extends Definition<BlogQuery> {}

    public static class BlogQuery extends Query<BlogQuery> {
        BlogQuery(StringBuilder b) { super(b); select("id"); }
        public BlogQuery articles(ConnectionArgumentsDefinition args, Definition<ConnectionQuery<ArticleQuery>> def) { return select("articles", args(new ConnectionArguments(), args), connection(ArticleQuery::new), def); }
        public BlogQuery title() { return select("title"); }
    }

    public static class Blog extends AbstractResponse implements Node {
        public Blog(JSONObject json) { super(json); }
        public ArticleConnection getArticles() { return object("articles", ArticleConnection::new); }
        public ID getId() { return id("id"); }
        public String getTitle() { return string("title"); }
    }

    public interface ArticleQueryDefinition extends Definition<ArticleQuery> {}

    public static class ArticleQuery extends Query<ArticleQuery> {
        ArticleQuery(StringBuilder b) { super(b); select("id"); }
        public ArticleQuery authorV2(ArticleAuthorQueryDefinition def) { return select("authorV2", ArticleAuthorQuery::new, def); }
        public ArticleQuery blog(BlogQueryDefinition def) { return select("blog", BlogQuery::new, def); }
        public ArticleQuery content() { return select("content"); }
        public ArticleQuery contentHtml() { return select("contentHtml"); }
        public ArticleQuery excerpt() { return select("excerpt"); }
        public ArticleQuery image(ImageQueryDefinition def) { return select("image", ImageQuery::new, def); }
        public ArticleQuery onlineStoreUrl() { return select("onlineStoreUrl"); }
        public ArticleQuery publishedAt() { return select("publishedAt"); }
        public ArticleQuery title() { return select("title"); }
    }

    public static class Article extends AbstractResponse implements Node {
        public Article(JSONObject json) { super(json); }
        public ArticleAuthor getAuthorV2() { return object("authorV2", ArticleAuthor::new); }
        public Blog getBlog() { return object("blog", Blog::new); }
        public String getContent() { return string("content"); }
        public String getContentHtml() { return string("contentHtml"); }
        public String getExcerpt() { return string("excerpt"); }
        public ID getId() { return id("id"); }
        public Image getImage() { return object("image", Image::new); }
        public String getOnlineStoreUrl() { return string("onlineStoreUrl"); }
        public OffsetDateTime getPublishedAt() { return dateTime("publishedAt"); }
        public String getTitle() { return string("title"); }
    }

    public interface ArticleAuthorQueryDefinition extends Definition<ArticleAuthorQuery> {}

    public static class ArticleAuthorQuery extends Query<ArticleAuthorQuery> {
        ArticleAuthorQuery(StringBuilder b) { super(b); }
        public ArticleAuthorQuery name() { return select("name"); }
    }

    public static class ArticleAuthor extends AbstractResponse {
        public ArticleAuthor(JSONObject json) { super(json); }
        public String getName() { return string("name"); }
    }

    public interface PageQueryDefinition extends Definition<PageQuery> {}

    public static class PageQuery extends Query<PageQuery> {
        PageQuery(StringBuilder b) { super(b); select("id"); }
        public PageQuery body() { return select("body"); }
        public PageQuery title() { return select("title"); }
    }

    public static class Page extends AbstractResponse implements Node {
        public Page(JSONObject json) { super(json); }
        public String getBody() { return string("body"); }
        public ID getId() { return id("id"); }
        public String getTitle() { return string("title"); }
    }

    // Inputs

    public static class AttributeInput extends InputObject<AttributeInput> {
        public AttributeInput(String key, String value) { set("key", key); set("value", value); }
    }

    public static class CartBuyerIdentityInput extends InputObject<CartBuyerIdentityInput> {
        public CartBuyerIdentityInput setCountryCode(CountryCode countryCode) { return set("countryCode", countryCode); }
        public CartBuyerIdentityInput setCustomerAccessToken(String customerAccessToken) { return set("customerAccessToken", customerAccessToken); }
    }

    public static class CartInput extends InputObject<CartInput> {
        public CartInput setAttributes(List<AttributeInput> attributes) { return set("attributes", attributes); }
        public CartInput setBuyerIdentity(CartBuyerIdentityInput buyerIdentity) { return set("buyerIdentity", buyerIdentity); }
        public CartInput setLines(List<CartLineInput> lines) { return set("lines", lines); }
        public CartInput setLinesInput(Input<List<CartLineInput>> lines) { return set("lines", lines); }
    }

    public static class CartLineInput extends InputObject<CartLineInput> {
        public CartLineInput(ID merchandiseId) { set("merchandiseId", merchandiseId); }
        public CartLineInput setAttributes(List<AttributeInput> attributes) { return set("attributes", attributes); }
        public CartLineInput setQuantity(Integer quantity) { return set("quantity", quantity); }
        public CartLineInput setQuantityInput(Input<Integer> quantity) { return set("quantity", quantity); }
        public CartLineInput setSellingPlanId(ID sellingPlanId) { return set("sellingPlanId", sellingPlanId); }
    }

    public static class CartLineUpdateInput extends InputObject<CartLineUpdateInput> {
        public CartLineUpdateInput(ID id) { set("id", id); }
        public CartLineUpdateInput setAttributes(List<AttributeInput> attributes) { return set("attributes", attributes); }
        public CartLineUpdateInput setMerchandiseId(ID merchandiseId) { return set("merchandiseId", merchandiseId); }
        public CartLineUpdateInput setQuantity(Integer quantity) { return set("quantity", quantity); }
        public CartLineUpdateInput setQuantityInput(Input<Integer> quantity) { return set("quantity", quantity); }
        public CartLineUpdateInput setSellingPlanId(ID sellingPlanId) { return set("sellingPlanId", sellingPlanId); }
    }

    public static class CustomerAccessTokenCreateInput extends InputObject<CustomerAccessTokenCreateInput> {
        public CustomerAccessTokenCreateInput(String email, String password) { set("email", email); set("password", password); }
    }

    public static class CustomerCreateInput extends InputObject<CustomerCreateInput> {
        public CustomerCreateInput(String email, String password) { set("email", email); set("password", password); }
        public CustomerCreateInput setAcceptsMarketing(Boolean acceptsMarketing) { return set("acceptsMarketing", acceptsMarketing); }
        public CustomerCreateInput setFirstName(String firstName) { return set("firstName", firstName); }
        public CustomerCreateInput setLastName(String lastName) { return set("lastName", lastName); }
        public CustomerCreateInput setPhone(String phone) { return set("phone", phone); }
    }

    public static class CustomerUpdateInput extends InputObject<CustomerUpdateInput> {
        public CustomerUpdateInput setEmail(String email) { return set("email", email); }
        public CustomerUpdateInput setFirstName(String firstName) { return set("firstName", firstName); }
        public CustomerUpdateInput setLastName(String lastName) { return set("lastName", lastName); }
        public CustomerUpdateInput setPhone(String phone) { return set("phone", phone); }
    }

    public static class HasMetafieldsIdentifier extends InputObject<HasMetafieldsIdentifier> {
        public HasMetafieldsIdentifier(String namespace, String key) { set("namespace", namespace); set("key", key); }
    }

    public static class MailingAddressInput extends InputObject<MailingAddressInput> {
        public MailingAddressInput setAddress1(String address1) { return set("address1", address1); }
        public MailingAddressInput setAddress2(String address2) { return set("address2", address2); }
        public MailingAddressInput setCity(String city) { return set("city", city); }
        public MailingAddressInput setCompany(String company) { return set("company", company); }
        public MailingAddressInput setCountry(String country) { return set("country", country); }
        public MailingAddressInput setFirstName(String firstName) { return set("firstName", firstName); }
        public MailingAddressInput setLastName(String lastName) { return set("lastName", lastName); }
        public MailingAddressInput setPhone(String phone) { return set("phone", phone); }
        public MailingAddressInput setProvince(String province) { return set("province", province); }
        public MailingAddressInput setZip(String zip) { return set("zip", zip); }
    }

    public static class SelectedOptionInput extends InputObject<SelectedOptionInput> {
        public SelectedOptionInput(String name, String value) { set("name", name); set("value", value); }
    }

    // Enums: a value this stand-in lacks reads as UNKNOWN_VALUE

    public enum MediaContentType { EXTERNAL_VIDEO, IMAGE, MODEL_3D, VIDEO, UNKNOWN_VALUE }

    /**
     * The SDK's generated enums also carry a static fromGraphQl(String) that maps an unrecognised
     * name to UNKNOWN_VALUE; the enums in this stub declare no methods at all.
     */
    public enum OrderCancelReason { CUSTOMER, DECLINED, FRAUD, INVENTORY, OTHER, STAFF, UNKNOWN_VALUE }

    public enum OrderFulfillmentStatus { FULFILLED, IN_PROGRESS, ON_HOLD, OPEN, PARTIALLY_FULFILLED, PENDING_FULFILLMENT, RESTOCKED, SCHEDULED, UNFULFILLED, UNKNOWN_VALUE }

    public enum OrderSortKeys { ID, PROCESSED_AT, RELEVANCE, TOTAL_PRICE, UNKNOWN_VALUE }

    public enum ProductCollectionSortKeys { BEST_SELLING, COLLECTION_DEFAULT, CREATED, ID, MANUAL, PRICE, RELEVANCE, TITLE, UNKNOWN_VALUE }

    public enum ProductRecommendationIntent { COMPLEMENTARY, RELATED, UNKNOWN_VALUE }

    public enum ProductSortKeys { BEST_SELLING, CREATED_AT, ID, PRICE, PRODUCT_TYPE, RELEVANCE, TITLE, UPDATED_AT, VENDOR, UNKNOWN_VALUE }

    public enum CountryCode {
        AC, AD, AE, AF, AG, AI, AL, AM, AN, AO, AR, AT, AU, AW, AX, AZ, BA, BB, BD, BE, BF, BG, BH, BI, BJ, BL, BM, BN, BO, BQ,
        BR, BS, BT, BV, BW, BY, BZ, CA, CC, CD, CF, CG, CH, CI, CK, CL, CM, CN, CO, CR, CU, CV, CW, CX, CY, CZ, DE, DJ, DK, DM,
        DO, DZ, EC, EE, EG, EH, ER, ES, ET, FI, FJ, FK, FO, FR, GA, GB, GD, GE, GF, GG, GH, GI, GL, GM, GN, GP, GQ, GR, GS, GT,
        GW, GY, HK, HM, HN, HR, HT, HU, ID, IE, IL, IM, IN, IO, IQ, IR, IS, IT, JE, JM, JO, JP, KE, KG, KH, KI, KM, KN, KP, KR,
        KW, KY, KZ, LA, LB, LC, LI, LK, LR, LS, LT, LU, LV, LY, MA, MC, MD, ME, MF, MG, MK, ML, MM, MN, MO, MQ, MR, MS, MT, MU,
        MV, MW, MX, MY, MZ, NA, NC, NE, NF, NG, NI, NL, NO, NP, NR, NU, NZ, OM, PA, PE, PF, PG, PH, PK, PL, PM, PN, PS, PT, PY,
        QA, RE, RO, RS, RU, RW, SA, SB, SC, SD, SE, SG, SH, SI, SJ, SK, SL, SM, SN, SO, SR, SS, ST, SV, SX, SY, SZ, TA, TC, TD,
        TF, TG, TH, TJ, TK, TL, TM, TN, TO, TR, TT, TV, TW, TZ, UA, UG, UM, US, UY, UZ, VA, VC, VE, VG, VN, VU, WF, WS, XK, YE,
        YT, ZA, ZM, ZW, ZZ, UNKNOWN_VALUE
    }

    public enum CurrencyCode {
        AED, AFN, ALL, AMD, ANG, AOA, ARS, AUD, AWG, AZN, BAM, BBD, BDT, BGN, BHD, BIF, BMD, BND, BOB, BRL, BSD, BTN, BWP, BYN,
        BYR, BZD, CAD, CDF, CHF, CLP, CNY, COP, CRC, CVE, CZK, DJF, DKK, DOP, DZD, EGP, ERN, ETB, EUR, FJD, FKP, GBP, GEL, GHS,
        GIP, GMD, GNF, GTQ, GYD, HKD, HNL, HRK, HTG, HUF, IDR, ILS, INR, IQD, IRR, ISK, JEP, JMD, JOD, JPY, KES, KGS, KHR, KID,
        KMF, KRW, KWD, KYD, KZT, LAK, LBP, LKR, LRD, LSL, LTL, LVL, LYD, MAD, MDL, MGA, MKD, MMK, MNT, MOP, MRU, MUR, MVR, MWK,
        MXN, MYR, MZN, NAD, NGN, NIO, NOK, NPR, NZD, OMR, PAB, PEN, PGK, PHP, PKR, PLN, PYG, QAR, RON, RSD, RUB, RWF, SAR, SBD,
        SCR, SDG, SEK, SGD, SHP, SLL, SOS, SRD, SSP, STD, STN, SYP, SZL, THB, TJS, TMT, TND, TOP, TRY, TTD, TWD, TZS, UAH, UGX,
        USD, UYU, UZS, VED, VEF, VES, VND, VUV, WST, XAF, XCD, XOF, XPF, XXX, YER, ZAR, ZMW, UNKNOWN_VALUE
    }

    public enum LanguageCode {
        AF, AK, AM, AR, AS, AZ, BE, BG, BM, BN, BO, BR, BS, CA, CE, CKB, CS, CU, CY, DA, DE, DZ, EE, EL, EN, EO, ES, ET, EU, FA,
        FF, FI, FIL, FO, FR, FY, GA, GD, GL, GU, GV, HA, HE, HI, HR, HU, HY, IA, ID, IG, II, IS, IT, JA, JV, KA, KI, KK, KL, KM,
        KN, KO, KS, KU, KW, KY, LA, LB, LG, LN, LO, LT, LU, LV, MG, MI, MK, ML, MN, MO, MR, MS, MT, MY, NB, ND, NE, NL, NN, NO,
        OM, OR, OS, PA, PL, PS, PT, PT_BR, PT_PT, QU, RM, RN, RO, RU, RW, SA, SC, SD, SE, SG, SH, SI, SK, SL, SN, SO, SQ, SR, SU,
        SV, SW, TA, TE, TG, TH, TI, TK, TO, TR, TT, UG, UK, UR, UZ, VI, VO, WO, XH, YI, YO, ZH, ZH_CN, ZH_TW, ZU, UNKNOWN_VALUE
    }
}
