/*
 * Two static converters that turn a list of integers into comma-joined text and back again.
 */
package com.dalravik.yeahbox.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores lists of ints as comma-separated text. Null stays null both ways.
 */
public final class Converters {

    private Converters() {
    }

    /**
     * Example: [1, 2, 3] gives "1,2,3", and an empty list gives "", which reads back as an empty
     * list. A null element is written as "null", which cannot be parsed back.
     */
    public static String listIntToStr(List<Integer> values) {
        if (values == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(values.get(i));
        }
        return text.toString();
    }

    public static List<Integer> strToListInt(String text) {
        if (text == null) {
            return null;
        }
        List<Integer> values = new ArrayList<>();
        for (String part : text.split(",")) {
            // Empty parts from ",," are skipped and spaces are trimmed, so "1, 2,,3" gives [1, 2,
            // 3]. A part of only spaces or of non-digits makes parseInt throw.
            if (!part.isEmpty()) {
                values.add(Integer.parseInt(part.trim()));
            }
        }
        return values;
    }
}
