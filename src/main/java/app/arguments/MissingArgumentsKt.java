/*
 * Finds the navigation arguments a destination requires, meaning those that are neither nullable
 * nor given a default. It returns the names among them that the caller's predicate reports as
 * missing, in the map's iteration order.
 */
package app.arguments;

import androidx.navigation.NavArgument;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MissingArgumentsKt {
    public static final List<String> filterMissingArguments(Map<String, NavArgument> map, Function1<? super String, Boolean> isArgumentMissing) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Intrinsics.checkNotNullParameter(isArgumentMissing, "isArgumentMissing");
        LinkedHashMap filtered = new LinkedHashMap();
        for (Map.Entry entry : map.entrySet()) {
            NavArgument value = (NavArgument) entry.getValue();
            Boolean optional;
            if (value != null) {
                optional = value.isNullable();
            } else {
                optional = null;
            }
            // A null NavArgument value leaves optional null, so this check throws instead of
            // letting the entry through.
            Intrinsics.checkNotNull(optional);
            // Example: a non-nullable argument with no default is kept, while one that is nullable
            // or has a default is dropped before the predicate ever sees it.
            if (!optional && !value.isDefaultValuePresent()) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable keys = filtered.keySet();
        ArrayList missing = new ArrayList();
        for (Object key : keys) {
            Object name;
            Object keyCopy = name = key;                    
            if (isArgumentMissing.invoke((String) name).booleanValue()) missing.add(keyCopy);
        }
        
        return missing;
    }
}
