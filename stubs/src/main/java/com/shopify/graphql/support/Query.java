// Stand-in for the Mobile Buy SDK's GraphQL support, written from the app's calls.
package com.shopify.graphql.support;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Base of the query builders: each field method appends `alias:name(arguments){selection}` to the
 * operation text, with arguments written as GraphQL literals.
 */
public abstract class Query<Q extends Query<Q>> {
    protected final StringBuilder _queryBuilder;
    private String alias;

    protected Query(StringBuilder queryBuilder) {
        _queryBuilder = queryBuilder;
    }

    /** The next field's result is read under this key. */
    public Q withAlias(String alias) {
        // The Mobile Buy SDK rejects an empty alias, or a second alias before a field is selected.
        // This stub stores any alias, null included, and a later call replaces it.
        this.alias = alias;
        return self();
    }

    @Override
    public String toString() {
        return _queryBuilder.toString();
    }

    @SuppressWarnings("unchecked")
    private Q self() {
        return (Q) this;
    }

    private void separate() {
        if (_queryBuilder.charAt(_queryBuilder.length() - 1) != '{') _queryBuilder.append(',');
    }

    protected Q select(String name) {
        return select(name, (Map<String, Object>) null);
    }

    protected Q select(String name, Map<String, Object> args) {
        separate();
        // The stub writes the bare alias as the result key. The Mobile Buy SDK writes the field
        // name, two underscores, then the alias.
        if (alias != null) _queryBuilder.append(alias).append(':');
        alias = null;
        _queryBuilder.append(name);
        if (args != null && !args.isEmpty()) appendPairs(_queryBuilder.append('('), args).append(')');
        return self();
    }

    protected <C> Q select(String name, Function<StringBuilder, C> child, Definition<? super C> def) {
        return select(name, null, child, def);
    }

    protected <C> Q select(String name, Map<String, Object> args, Function<StringBuilder, C> child, Definition<? super C> def) {
        select(name, args);
        _queryBuilder.append('{');
        def.define(child.apply(_queryBuilder));
        _queryBuilder.append('}');
        return self();
    }

    /** An inline fragment `... on Type{selection}`. */
    protected <C> Q on(String type, Function<StringBuilder, C> child, Definition<? super C> def) {
        separate();
        _queryBuilder.append("... on ").append(type).append('{');
        def.define(child.apply(_queryBuilder));
        _queryBuilder.append('}');
        return self();
    }

    /** Name/value pairs; a pair whose value is null is left out. */
    protected static Map<String, Object> args(Object... pairs) {
        Map<String, Object> args = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) args.put((String) pairs[i], pairs[i + 1]);
        }
        return args;
    }

    protected static <A extends Arguments> Map<String, Object> args(A args, Definition<? super A> def) {
        def.define(args);
        return args.values;
    }

    static StringBuilder appendPairs(StringBuilder builder, Map<String, Object> pairs) {
        boolean first = true;
        for (Map.Entry<String, Object> pair : pairs.entrySet()) {
            if (pair.getValue() instanceof Input && !((Input<?>) pair.getValue()).isDefined()) continue;
            if (!first) builder.append(',');
            first = false;
            appendValue(builder.append(pair.getKey()).append(':'), pair.getValue());
        }
        return builder;
    }

    static void appendValue(StringBuilder builder, Object value) {
        if (value instanceof Input) value = ((Input<?>) value).getValue();
        if (value == null) {
            builder.append("null");
        } else if (value instanceof Number || value instanceof Boolean || value instanceof Enum) {
            builder.append(value);
        } else if (value instanceof InputObject) {
            appendPairs(builder.append('{'), ((InputObject<?>) value).fields).append('}');
        } else if (value instanceof Iterable) {
            builder.append('[');
            boolean first = true;
            for (Object item : (Iterable<?>) value) {
                if (!first) builder.append(',');
                first = false;
                appendValue(builder, item);
            }
            builder.append(']');
        } else {
            appendString(builder, value.toString());
        }
    }

    private static void appendString(StringBuilder builder, String text) {
        builder.append('"');
        for (char c : text.toCharArray()) {
            switch (c) {
                case '"': builder.append("\\\""); break;
                case '\\': builder.append("\\\\"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                default:
                    if (c < 0x20) builder.append(String.format("\\u%04x", (int) c));
                    else builder.append(c);
            }
        }
        builder.append('"');
    }
}
