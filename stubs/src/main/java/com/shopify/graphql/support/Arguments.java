// Stand-in for the Mobile Buy SDK's GraphQL support, written from the app's calls.
package com.shopify.graphql.support;

import java.util.LinkedHashMap;
import java.util.Map;

/** The optional arguments of one field, in the order they are set. */
public abstract class Arguments {
    final Map<String, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    protected <A extends Arguments> A add(String name, Object value) {
        values.put(name, value);
        return (A) this;
    }
}
