/*
 * Builds an object of a given class from a JSON string by reflection. The public a parses the text
 * and passes the JSONObject to the private a, which creates the instance through its no-argument
 * constructor. It then walks the class and each superclass, filling every non-static,
 * non-transient field whose key holds a non-null value. Collection and map fields are filled entry
 * by entry through b, which converts plain values and calls back into the private a for nested
 * objects, while c supplies the entry class from the field's generic type. close does nothing, so
 * the reader holds no resource and needs no call order.
 */
package com.startapp.common.c;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON string back into an object: the mirror of b_2.b, under the same keys. A key that
 * is absent leaves the field as the class's constructor set it. Malformed JSON, or a value that
 * does not fit its field, fails with an IllegalArgumentException.
 */
public final class a_2 implements Closeable {

    private final String json;

    public a_2(String json) {
        this.json = json;
    }

    public <T> T a(Class<T> clazz) {
        try {
            // Malformed text makes new JSONObject throw JSONException, and a class without a
            // no-argument constructor makes the private a throw NoSuchMethodException; both become
            // the IllegalArgumentException below.
            return a(new JSONObject(json), clazz);
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private static <T> T a(JSONObject json, Class<T> clazz) throws JSONException, ReflectiveOperationException {
        // setAccessible lets private constructors be used, so classes such as the tests' nested
        // static classes need only declare a no-argument constructor, at any visibility.
        Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        T object = constructor.newInstance();

        // The loop climbs until Object or a null superclass, so inherited fields are filled as
        // well; for example, Item's id and grade are declared on Base.
        for (Class<?> _class = clazz; _class != null && !Object.class.equals(_class); _class = _class.getSuperclass()) {
            for (Field f : _class.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                String key = c.c.a.a.a.b_2.a(f);
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // one leaves the constructor's value; the transient cache field in the tests keeps
                // "fresh" this way.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || json.isNull(key)) {
                    continue;
                }
                f.setAccessible(true);
                e annotation = f.getAnnotation(e.class);
                Class<?> type = f.getType();
                Object value;
                // A field marked e with a() true must hold a JSON object, which is read as the
                // field's declared class; an unmarked field that holds an object still reaches the
                // same recursion through b.
                if (annotation != null && annotation.a()) {
                    value = a(json.getJSONObject(key), type);
                } else if (Collection.class.isAssignableFrom(type)) {
                    JSONArray array = json.getJSONArray(key);
                    // Any Set type gets a LinkedHashSet and any other Collection gets an
                    // ArrayList, both in JSON order; a field declared as, say, a LinkedList cannot
                    // take the ArrayList, and f.set throws IllegalArgumentException.
                    Collection<Object> values = Set.class.isAssignableFrom(type) ? new LinkedHashSet<>() : new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        values.add(b(array.get(i), c(f, 0)));
                    }
                    value = values;
                } else if (Map.class.isAssignableFrom(type)) {
                    JSONObject map = json.getJSONObject(key);
                    Map<String, Object> values = new LinkedHashMap<>();
                    for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                        String mapKey = keys.next();
                        // Map keys stay strings and only the values are converted; for Map<String,
                        // Integer>, {"red":3} becomes red → 3 through intValue.
                        values.put(mapKey, b(map.get(mapKey), c(f, 1)));
                    }
                    value = values;
                } else {
                    value = b(json.get(key), type);
                }
                f.set(object, value);
            }
        }
        return object;
    }

    /**
     * A JSON value as the given type: JSON null as null, a nested object as that class, a number,
     * boolean, char or string converted to it.
     */
    private static Object b(Object value, Class<?> type) throws JSONException, ReflectiveOperationException {
        // JSON nulls reach this point only as entries inside arrays or maps, since null fields
        // were skipped above.
        if (JSONObject.NULL.equals(value)) {
            return null;
        }
        // When the entry type is Object, because it is raw or not a plain class, a nested
        // JSONObject is returned unconverted.
        if (value instanceof JSONObject && !Object.class.equals(type)) {
            return a((JSONObject) value, type);
        }
        if (String.class.equals(type)) {
            return value.toString();
        }
        if (char.class.equals(type) || Character.class.equals(type)) {
            // The char is the first character of the value's text, so a number 7 becomes '7'.
            return value.toString().charAt(0);
        }
        if (boolean.class.equals(type) || Boolean.class.equals(type)) {
            // Boolean.valueOf(String) is true only for "true" in any case, so a value such as 1
            // becomes false.
            return Boolean.valueOf(value.toString());
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            // These are narrowing conversions: 3.9 read into an int becomes 3.
            if (int.class.equals(type) || Integer.class.equals(type)) return number.intValue();
            if (long.class.equals(type) || Long.class.equals(type)) return number.longValue();
            if (double.class.equals(type) || Double.class.equals(type)) return number.doubleValue();
            if (float.class.equals(type) || Float.class.equals(type)) return number.floatValue();
            if (short.class.equals(type) || Short.class.equals(type)) return number.shortValue();
            if (byte.class.equals(type) || Byte.class.equals(type)) return number.byteValue();
        }
        // A value with no matching conversion is returned as it is, such as a string for an int
        // field; f.set then rejects it with IllegalArgumentException.
        return value;
    }

    /**
     * The class of a collection's elements or a map's values, from the field's generic type.
     */
    private static Class<?> c(Field field, int index) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            // A wildcard or type-variable argument, as in List<? extends Part>, is not a Class and
            // falls back to Object.
            if (index < arguments.length && arguments[index] instanceof Class) {
                return (Class<?>) arguments[index];
            }
        }
        return Object.class;
    }

    @Override
    public void close() throws IOException {
    }
}
