// Stand-in for the csii OkHttp2 fork's Headers (not served): ordered name/value pairs.
package com.csii.network.okhttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Headers {
    private final List<String> namesAndValues;

    public Headers(List<String> namesAndValues) {
        this.namesAndValues = new ArrayList<>(namesAndValues);
    }

    public String get(String name) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                return namesAndValues.get(i + 1);
            }
        }
        return null;
    }

    public Set<String> names() {
        Set<String> names = new LinkedHashSet<>();
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            names.add(namesAndValues.get(i));
        }
        return names;
    }

    public Map<String, List<String>> toMultimap() {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            String name = namesAndValues.get(i).toLowerCase();
            List<String> values = map.get(name);
            if (values == null) {
                values = new ArrayList<>();
                map.put(name, values);
            }
            values.add(namesAndValues.get(i + 1));
        }
        return map;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            sb.append(namesAndValues.get(i)).append(": ").append(namesAndValues.get(i + 1)).append("\n");
        }
        return sb.toString();
    }
}
