package app.shopify.data.helpers

import com.shopify.buy3.Storefront

/**
 * A query run in the store's country and language. A blank or unknown country or language is left
 * out of @inContext, so the shop's default applies.
 */
fun buildQuery(
    country: String,
    language: String,
    query: Storefront.QueryRootQueryDefinition
): Storefront.QueryRootQuery = Storefront.query(listOf(inContext(country, language)), query)

/**
 * A mutation run in the store's country and language, as buildQuery does.
 */
fun buildMutation(
    selectedCountry: String,
    selectedLanguage: String,
    mutation: Storefront.MutationQueryDefinition
): Storefront.MutationQuery = Storefront.mutation(listOf(inContext(selectedCountry, selectedLanguage)), mutation)

private fun inContext(country: String, language: String) = Storefront.InContextDirective(
    enumValues<Storefront.CountryCode>().firstOrNull { it.name == country },
    enumValues<Storefront.LanguageCode>().firstOrNull { it.name == language },
)
