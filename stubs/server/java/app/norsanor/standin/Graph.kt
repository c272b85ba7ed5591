/*
 * Builds one graphql-java schema from a schema file, adding generated country, language and
 * currency enums, and executes request bodies against plain maps. The wiring block runs in init
 * before the schema is built, because the init block comes ahead of the graphQL property. The
 * companion's paging and text helpers are shared by the handlers' fetchers.
 */
@file:Suppress("UNCHECKED_CAST")

package app.norsanor.standin

import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphQLContext
import graphql.execution.CoercedVariables
import graphql.language.BooleanValue
import graphql.language.FloatValue
import graphql.language.IntValue
import graphql.language.StringValue
import graphql.language.Value
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.TypeResolver
import graphql.schema.idl.InterfaceWiringEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.ScalarInfo
import graphql.schema.idl.ScalarWiringEnvironment
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.UnionWiringEnvironment
import graphql.schema.idl.WiringFactory
import java.io.File
import java.util.Base64
import java.util.Currency
import java.util.Locale

/**
 * Stands in for Shopify's GraphQL executors: graphql-java runs a hand-written schema over the
 * store's plain maps. A field reads the map key of its name unless [fields] gives it a fetcher;
 * an interface or union member is told by the map's "__typename".
 */
class Graph(sdl: File, wiring: Graph.() -> Unit) {

    private val runtime = RuntimeWiring.newRuntimeWiring().wiringFactory(Maps)

    init {
        wiring()
    }

    private val graphQL = GraphQL.newGraphQL(
        SchemaGenerator().makeExecutableSchema(SchemaParser().parse(sdl.readText() + ISO_ENUMS), runtime.build())
    ).build()

    /** Wires the fields of one type. */
    fun fields(type: String, vararg fetchers: Pair<String, (DataFetchingEnvironment) -> Any?>) {
        runtime.type(type) { builder -> fetchers.fold(builder) { b, (name, f) -> b.dataFetcher(name, DataFetcher { f(it) }) } }
    }

    /**
     * Runs a POST body: JSON with query, variables and operationName, or a bare application/graphql
     * query. Fetchers find [context] in their GraphQLContext.
     */
    fun execute(request: Request, context: Map<String, Any?> = emptyMap()): Reply {
        val input = if (request.contentType.startsWith("application/graphql")) {
            ExecutionInput.newExecutionInput(request.body)
        } else {
            val body = request.fields
            ExecutionInput.newExecutionInput(body["query"] as String)
                .variables(body["variables"] as Map<String, Any?>? ?: emptyMap())
                .operationName(body["operationName"] as String?)
        }
        return json(200, graphQL.execute(input.graphQLContext(context).build()).toSpecification())
    }

    private object Maps : WiringFactory {
        private val byTypename = TypeResolver { env -> env.schema.getObjectType(env.getObject<Map<String, Any?>>()["__typename"] as String) }

        override fun providesScalar(env: ScalarWiringEnvironment) = !ScalarInfo.isGraphqlSpecifiedScalar(env.scalarTypeDefinition.name)

        override fun getScalar(env: ScalarWiringEnvironment): GraphQLScalarType =
            GraphQLScalarType.newScalar().name(env.scalarTypeDefinition.name).coercing(AsIs).build()

        override fun providesTypeResolver(env: InterfaceWiringEnvironment) = true

        override fun getTypeResolver(env: InterfaceWiringEnvironment) = byTypename

        override fun providesTypeResolver(env: UnionWiringEnvironment) = true

        override fun getTypeResolver(env: UnionWiringEnvironment) = byTypename
    }

    /** Shopify's custom scalars (DateTime, Decimal, URL, HTML, JSON, ...) travel as they are. */
    private object AsIs : Coercing<Any, Any> {
        override fun serialize(value: Any, context: GraphQLContext, locale: Locale): Any = value

        override fun parseValue(value: Any, context: GraphQLContext, locale: Locale): Any = value

        override fun parseLiteral(value: Value<*>, variables: CoercedVariables, context: GraphQLContext, locale: Locale): Any =
            when (value) {
                is StringValue -> value.value
                is IntValue -> value.value
                is FloatValue -> value.value
                is BooleanValue -> value.isValue
                else -> value.toString()
            }
    }

    companion object {
        /**
         * These enums take their members from the JVM's country, language and currency lists, so
         * they can differ from Shopify's fixed enums.
         */
        private val ISO_ENUMS = "\nenum CountryCode { " +
            (Locale.getISOCountries().toList() + listOf("AC", "TA", "XK", "ZZ")).sorted().joinToString(" ") + " }\n" +
            "enum LanguageCode { " + (Locale.getISOLanguages().map { it.uppercase() } + listOf("PT_BR", "PT_PT", "ZH_CN", "ZH_TW")).sorted().joinToString(" ") + " }\n" +
            "enum CurrencyCode { " + Currency.getAvailableCurrencies().map { it.currencyCode }.sorted().joinToString(" ") + " }\n"

        /** A Relay connection (edges, nodes, pageInfo) over a list, honouring first, after, last, before and reverse. */
        fun connection(env: DataFetchingEnvironment, items: List<Any?>, extra: Map<String, Any?> = emptyMap(), reversible: Boolean = true): Map<String, Any?> {
            val list = if (reversible && env.getArgument<Boolean>("reverse") == true) items.reversed() else items
            val first = env.getArgument<Int>("first")
            val last = env.getArgument<Int>("last")
            require(first != null || last != null) { "you must provide one of first or last" }
            var from = env.getArgument<String>("after")?.let { offset(it) + 1 } ?: 0
            var to = env.getArgument<String>("before")?.let(::offset) ?: list.size
            to = minOf(to, list.size)
            if (first != null) to = minOf(to, from + first)
            if (last != null) from = maxOf(from, to - last)
            from = minOf(from, to)
            val edges = (from until to).map { mapOf("cursor" to cursor(it), "node" to list[it]) }
            return extra + mapOf(
                "edges" to edges,
                "nodes" to list.subList(from, to),
                "pageInfo" to mapOf(
                    "hasNextPage" to (to < list.size), "hasPreviousPage" to (from > 0),
                    "startCursor" to edges.firstOrNull()?.get("cursor"), "endCursor" to edges.lastOrNull()?.get("cursor"),
                ),
                "totalCount" to list.size,
            )
        }

        private fun cursor(index: Int) = Base64.getEncoder().encodeToString("{\"offset\":$index}".toByteArray())

        private fun offset(cursor: String) = String(Base64.getDecoder().decode(cursor)).filter(Char::isDigit).toInt()

        /** The fields of an argument that came as an input object. */
        fun DataFetchingEnvironment.input(name: String): Map<String, Any?> = getArgument<Map<String, Any?>>(name).orEmpty()

        fun <T> DataFetchingEnvironment.source(): Map<String, T> = getSource<Map<String, T>>()!!

        /** Text of HTML, cut to a length with an ellipsis. */
        fun text(html: Any?, truncateAt: Int?): String {
            val plain = html.toString().replace(Regex("<[^>]*>"), "").trim()
            return if (truncateAt != null && plain.length > truncateAt) plain.take(truncateAt).trimEnd() + "…" else plain
        }
    }
}
