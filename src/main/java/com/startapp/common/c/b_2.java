/*
 * Converts between objects and JSON by reflection. a(String, Class) reads JSON into an object
 * through a_2 and closes that reader even when reading throws. b walks an object's declared fields
 * up to Object and builds a JSONObject, and c converts single list, set and map elements, going
 * back into b for values that are not simple. a(Object) returns b's result as text, while the
 * instance fields a and b are separate state checked together by a().
 */
package com.startapp.common.c;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final public class b_2 {

    public String a;
    public String b;

    public static <T> T a(String jsonString, Class<T> clazz) {
        a_2 reader = null;
        try {
            // If the a_2 constructor throws, reader stays null and close is skipped; an
            // IOException from close is dropped and the read result is still returned.
            reader = new a_2(jsonString);
            return reader.a(clazz);
        } finally {
            try {
                if(reader != null){
                    reader.close();
                }
            } catch (IOException e) {
                // Ignored
            }
        }
    }

    /**
     * Serializes the non-static, non-transient, non-null fields of an object and its
     * superclasses into a JSONObject.
     */
    public static JSONObject b(Object object) {
        Class<? extends Object> _class = object.getClass();

        List<Field> jsonFields = new ArrayList<Field>();

        // Subclass fields come first, then each superclass in turn; if two fields give the same
        // key, the later one, from the superclass, overwrites the earlier.
        while (_class != null && !Object.class.equals(_class)) {
            jsonFields.addAll(Arrays.asList(_class.getDeclaredFields()));
            _class = _class.getSuperclass();
        }

        JSONObject json = new JSONObject();

        for (Field f : jsonFields) {

            int modifiers = f.getModifiers();

            if (Modifier.isStatic(modifiers)) {
                continue;
            }
            if (Modifier.isTransient(modifiers)) {
                continue;
            }

            try {

                String key;
                boolean isComposition = false;
                // setAccessible lets private fields be read; null values are left out, so a null
                // field gives no key rather than JSON null.
                f.setAccessible(true);
                Object value = f.get(object);

                if(value == null){
                    continue;
                }

                // Get key name
                key = c.c.a.a.a.b_2.a(f);

                // Is composition?
                Annotation[] annotations = f.getDeclaredAnnotations();
                // Only the first declared annotation is checked; if it is e and its a() is true,
                // the value is written as a nested object through b.
                if (annotations != null && annotations.length != 0) {
                    Annotation annotation = f.getDeclaredAnnotations()[0];
                    if (annotation.annotationType().equals(e.class)) {
                        isComposition = ((e)annotation).a();
                    }
                }

                if (isComposition) {

                    value = b(value);

                } else  if( List.class.isAssignableFrom(f.getType()) ) {
                    List<?> values = (List<?>)value;
                    JSONArray jsonValue = new JSONArray();
                    for (Object listValue : values) {
                        jsonValue.put(c(listValue));
                    }
                    value = jsonValue;
                } else  if( Set.class.isAssignableFrom(f.getType()) ) {
                    Set<?> values = (Set<?>)value;
                    JSONArray jsonValue = new JSONArray();
                    for (Object setValue : values) {
                        jsonValue.put(c(setValue));
                    }
                    value = jsonValue;
                } else  if( Map.class.isAssignableFrom(f.getType()) ) {
                    Map<?,?> map = (Map<?,?>)value;
                    JSONObject jsonValue = new JSONObject();
                    for(Map.Entry<?, ?> entry: map.entrySet()){
                        // Keys become strings through toString, so a null key throws
                        // NullPointerException, which is not among the caught exceptions.
                        jsonValue.put(entry.getKey().toString(), c(entry.getValue()));
                    }
                    value = jsonValue;
                }

                // A JSONException or reflection failure on one field only drops that field; the
                // remaining fields are still written.
                json.put(key, value);
            } catch (IllegalArgumentException e) {
                // Ignored
            } catch (JSONException e) {
                // Ignored
            } catch (IllegalAccessException e) {
                // Ignored
            }
        }
        return json;
    }

    /**
     * Boxed primitives, Character and String are returned unchanged, and null as JSON null. Any
     * other value is turned into a JSONObject of its own fields through b.
     */
    public static Object c(Object value){
        if(value == null){
            return JSONObject.NULL;
        }
        Class<? extends Object> cls = value.getClass();
        boolean isPrimitive = cls.equals(Integer.class) ||
                cls.equals(Double.class) ||
                cls.equals(Boolean.class) ||
                cls.equals(Long.class) ||
                cls.equals(String.class) ||
                cls.equals(Float.class) ||
                cls.equals(Byte.class) ||
                cls.equals(Short.class) ||
                cls.equals(Character.class);
        if(!isPrimitive){
            value = b(value);
        }

        return value;
    }

    public static String a(Object object) {
        return b(object).toString();
    }

    public final void a(String key) {
        this.a = key;
    }

    public final boolean a() {
        // True only when both a and b are non-null.
        if (a == null || b == null) {
            return false;
        }
        return true;
    }

    public final void b(String value) {
        this.b = value;
    }
}
