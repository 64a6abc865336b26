/*
 * Round-trips an Item through this package's b_2 and back. It covers an inherited long and char,
 * an e-marked nested Part, a list of Parts, a map, a field left null and a transient field. Part
 * defines equals and hashCode by label and weight, so the nested part and the list are compared by
 * content rather than by identity.
 */
package com.startapp.common.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.Test;

public class b_2Test {

    public static class Base {
        public long id;
        public char grade;
    }

    public static class Part {
        public String label;
        public double weight;

        @Override
        public boolean equals(Object other) {
            return other instanceof Part && Objects.equals(label, ((Part) other).label) && weight == ((Part) other).weight;
        }

        @Override
        public int hashCode() {
            return Objects.hash(label, weight);
        }
    }

    public static class Item extends Base {
        @e(a = true)
        public Part main;
        public List<Part> parts;
        public Map<String, Integer> counts;
        public String note;
        public boolean active;
        public transient String cache = "fresh";
    }

    private static Part part(String label, double weight) {
        Part part = new Part();
        part.label = label;
        part.weight = weight;
        return part;
    }

    @Test
    public void anObjectRoundTripsThroughJson() {
        Item item = new Item();
        item.id = 7;
        item.grade = 'A';
        item.main = part("frame", 2.5);
        item.parts = Arrays.asList(part("bolt", 1), part("nut", 0.25));
        item.counts = new HashMap<>();
        item.counts.put("red", 3);
        item.active = true;
        item.cache = "stale";

        String json = b_2.a(item);
        // The null note and the transient cache are expected to be absent from the written JSON.
        assertFalse(json.contains("note"));
        assertFalse(json.contains("cache"));

        Item copy = b_2.a(json, Item.class);
        assertEquals(7, copy.id);
        assertEquals('A', copy.grade);
        // Part.equals compares label and weight, so this passes for a distinct but equal copy.
        assertEquals(item.main, copy.main);
        assertEquals(item.parts, copy.parts);
        assertEquals(item.counts, copy.counts);
        assertNull(copy.note);
        assertEquals(true, copy.active);
        // The copy's cache holds the initializer's "fresh" rather than the original's "stale",
        // since transient fields are skipped.
        assertEquals("fresh", copy.cache);
    }

    @Test
    public void malformedJsonFails() {
        // The JSON is cut off after a key, and the failure must surface as
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> b_2.a("{\"id\": ", Item.class));
    }
}
