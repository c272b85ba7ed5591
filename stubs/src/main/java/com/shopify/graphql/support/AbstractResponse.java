// Stand-in for the Mobile Buy SDK's GraphQL support, written from the app's calls.
package com.shopify.graphql.support;

import java.lang.reflect.Modifier;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the response types: wraps one JSON object of the response and reads its children by
 * result key (the field name, or the alias it was selected under). A missing or null child reads
 * as null.
 */
public abstract class AbstractResponse {
    protected final JSONObject json;

    protected AbstractResponse(JSONObject json) {
        this.json = json;
    }

    /** The child selected under an alias, made by make. */
    public <R> R getAliased(String alias, Function<JSONObject, R> make) {
        return object(alias, make);
    }

    protected String string(String key) {
        return json.isNull(key) ? null : json.opt(key).toString();
    }

    protected Integer integer(String key) {
        return json.isNull(key) ? null : json.optInt(key);
    }

    protected Boolean bool(String key) {
        return json.isNull(key) ? null : json.optBoolean(key);
    }

    protected ID id(String key) {
        return json.isNull(key) ? null : new ID(json.optString(key));
    }

    protected OffsetDateTime dateTime(String key) {
        return json.isNull(key) ? null : OffsetDateTime.parse(json.optString(key));
    }

    /** A constant that this enum lacks reads as its UNKNOWN_VALUE. */
    protected <E extends Enum<E>> E enumValue(String key, Class<E> type) {
        if (json.isNull(key)) return null;
        try {
            return Enum.valueOf(type, json.optString(key));
        } catch (IllegalArgumentException e) {
            return Enum.valueOf(type, "UNKNOWN_VALUE");
        }
    }

    protected <R> R object(String key, Function<JSONObject, R> make) {
        JSONObject child = json.optJSONObject(key);
        return child == null ? null : make.apply(child);
    }

    protected <R> List<R> list(String key, Function<JSONObject, R> make) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) return null;
        List<R> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            list.add(item == null ? null : make.apply(item));
        }
        return list;
    }

    protected List<String> strings(String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) return null;
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) list.add(array.isNull(i) ? null : array.opt(i).toString());
        return list;
    }

    /**
     * Reads an interface or union value as the class named by its __typename, a sibling of base
     * that extends it; any other type is made by unknown.
     */
    protected static <R> Function<JSONObject, R> typed(Class<R> base, Function<JSONObject, ? extends R> unknown) {
        String prefix = base.getName().substring(0, base.getName().lastIndexOf('$') + 1);
        return json -> {
            try {
                Class<?> type = Class.forName(prefix + json.optString("__typename"));
                if (base.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                    return base.cast(type.getConstructor(JSONObject.class).newInstance(json));
                }
            } catch (ReflectiveOperationException ignored) {
            }
            return unknown.apply(json);
        };
    }
}
