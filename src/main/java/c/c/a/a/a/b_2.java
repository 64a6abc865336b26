package c.c.a.a.a;

import java.lang.reflect.Field;

/**
 * JSON keys of the fields that com.startapp.common.c.b_2 writes and a_2 reads.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * A field is written under its own name.
     */
    public static String a(Field field) {
        return field.getName();
    }
}
