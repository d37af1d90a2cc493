/*
 * Builds a random string of the requested length by drawing characters independently from a pool
 * of lowercase letters, optionally extended with uppercase letters and digits.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.random.Random;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntRange;

public final class RandomStringGenerator {
    public static final String randomString(int length, boolean withUppercase, boolean withDigits) {
        // The pool holds 26 characters, 52 with uppercase, 36 with digits only, and 62 with both.
        List chars = CollectionsKt.toMutableList(new CharRange('a', 'z'));
        if (withUppercase) {
            CollectionsKt.addAll(chars, new CharRange('A', 'Z'));
        }
        if (withDigits) {
            CollectionsKt.addAll(chars, new CharRange('0', '9'));
        }
        // A zero or negative length returns an empty string. Otherwise each position is drawn with
        // Random.Default, so characters may repeat.
        if (length < 1) {
            return "";
        }
        IntRange range = new IntRange(1, length);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            ((IntIterator) it).nextInt();
            arrayList.add((Character) CollectionsKt.random(chars, Random.Default));
        }
        return CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }
}
