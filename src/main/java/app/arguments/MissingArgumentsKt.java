package app.arguments;

import d6.l_2;

import e6.r_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MissingArgumentsKt {
    /**
     * Returns the keys of required arguments (not optional and without a default) for which
     * isArgumentMissing returns true. An empty map gives an empty list.
     */
    public static final List<String> filterMissingArguments(Map<String, Argument> map, l_2<? super String, Boolean> isArgumentMissing) {
        r_2.f(map, "<this>");
        r_2.f(isArgumentMissing, "isArgumentMissing");
        // LinkedHashMap keeps the input map's iteration order, so the result lists names in that
        // same order.
        LinkedHashMap filtered = new LinkedHashMap();
        for (Map.Entry entry : map.entrySet()) {
            Argument value = (Argument) entry.getValue();
            Boolean optional;
            if (value != null) {
                optional = value.isOptional();
            } else {
                optional = null;
            }
            r_2.c(optional);
            if (!optional && !value.hasDefaultValue()) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable keys = filtered.keySet();
        ArrayList missing = new ArrayList();
        for (Object key : keys) {
            Object name;
            Object keyCopy = name = key;                    
            // Optional or defaulted arguments never reach the predicate, so it is only asked about
            // required ones.
            if (isArgumentMissing.k((String) name).booleanValue()) missing.add(keyCopy);
        }
        
        return missing;
    }
}
