// Stand-in for the Mobile Buy SDK's GraphQL support, written from the app's calls.
package com.shopify.graphql.support;

import java.util.LinkedHashMap;
import java.util.Map;

/** A GraphQL input object, written as a literal `{name:value,...}`. */
public abstract class InputObject<T extends InputObject<T>> {
    final Map<String, Object> fields = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    protected T set(String name, Object value) {
        fields.put(name, value);
        return (T) this;
    }
}
