// Stand-in for the Mobile Buy SDK's GraphQL support, written from the app's calls.
package com.shopify.graphql.support;

import java.util.Map;

/** A directive on an operation, written as ` @name(arguments)`. */
public abstract class Directive {
    private final String name;
    private final Map<String, Object> args;

    protected Directive(String name, Object... args) {
        this.name = name;
        this.args = Query.args(args);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(" @").append(name);
        if (!args.isEmpty()) Query.appendPairs(builder.append('('), args).append(')');
        return builder.toString();
    }
}
