/*
 * Represents a version string that sorts numerically and can travel in a Parcel. The constructor
 * keeps the input as originalVersion and derives normalizedVersion from its digits and dots.
 * Validity is judged on the original against a three-part pattern, while numeric comparison and
 * hashing use the normalized parts. compareTo, equals and hashCode follow the same split, so
 * versions that compare equal have equal hash codes. Parcelling stores only the original and
 * rebuilds the rest through the constructor.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class Version implements Comparable<Version>, Parcelable {
    public static final Parcelable.Creator<Version> CREATOR = new VersionCreator();
    private final String originalVersion;
    private String normalizedVersion;

    public Version(String inputVersion) {
        Intrinsics.checkNotNullParameter(inputVersion, "inputVersion");
        this.originalVersion = inputVersion;
        StringBuilder sb = new StringBuilder();
        int length = inputVersion.length();
        // Keeps only digits and dots: v1.2.3-beta. becomes 1.2.3. and then 1.2.3 after the
        // trailing-dot loop. Leading or doubled dots remain.
        for (int i = 0; i < length; i++) {
            char charAt = inputVersion.charAt(i);
            if (Character.isDigit(charAt) || charAt == '.') {
                sb.append(charAt);
            }
        }
        String version = sb.toString();
        // Drop trailing dots
        while (true) {
            if (version.length() <= 0 || version.charAt(version.length() - 1) != '.') {
                break;
            }
            version = version.substring(0, version.length() - 1);
        }
        this.normalizedVersion = version;
    }

    private final boolean isValidFormat(Version version) {
        // \w also matches letters and underscores, so v1.2.3 and a.b.c count as valid while 1.2
        // and 1.2.3-beta do not. The Regex is rebuilt on each call.
        return new Regex("^\\w+\\.\\w+\\.\\w+$").matches(version.originalVersion);
    }

    private final List<String> splitVersionParts() {
        Object[] parts = StringsKt.split(this.normalizedVersion, new String[]{"."}, false, 0).toArray(new String[0]);
        ArrayList list = new ArrayList<>();
        for (Object part : parts) {
            // Empty pieces from leading or doubled dots are dropped, so 1..2 yields [1, 2].
            if (((String) part).length() > 0) {
                list.add(part);
            }
        }
        return list;
    }

    @Override
    public int compareTo(Version compareTo) {
        if (compareTo == null) {
            return 1;
        }
        // A null argument yields 1. An invalid version sorts above a valid one; two invalid versions
        // compare by their original strings.
        boolean thisValid = isValidFormat(this);
        boolean otherValid = isValidFormat(compareTo);
        if (!thisValid || !otherValid) {
            if (thisValid != otherValid) {
                return thisValid ? -1 : 1;
            }
            return this.originalVersion.compareTo(compareTo.originalVersion);
        }
        // Parts compare as integers, with missing ones read as 0. So 1.2.3 is below 1.10.0 because
        // 2 < 10, and 1.2.x, normalized to 1.2, equals 1.2.0.
        Pair pair = TuplesKt.to(splitVersionParts(), compareTo.splitVersionParts());
        List list = (List) pair.component1();
        List list2 = (List) pair.component2();
        int max = Math.max(list.size(), list2.size());
        for (int i = 0; i < max; i++) {
            int intValue = 0;
            if (i < list.size()) {
                String part = (String) list.get(i);
                StringBuilder digits = new StringBuilder();
                for (int j = 0; j < part.length(); j++) {
                    char charAt = part.charAt(j);
                    if (Character.isDigit(charAt)) {
                        digits.append(charAt);
                    }
                }
                // A part too large for an int makes toIntOrNull return null, and the part then
                // counts as 0.
                Integer parsed = StringsKt.toIntOrNull(digits.toString());
                intValue = parsed != null ? parsed : 0;
            }
            int otherValue = 0;
            if (i < list2.size()) {
                String part = (String) list2.get(i);
                StringBuilder digits = new StringBuilder();
                for (int j = 0; j < part.length(); j++) {
                    char charAt = part.charAt(j);
                    if (Character.isDigit(charAt)) {
                        digits.append(charAt);
                    }
                }
                Integer parsed = StringsKt.toIntOrNull(digits.toString());
                otherValue = parsed != null ? parsed : 0;
            }
            if (intValue < otherValue) {
                return -1;
            }
            if (intValue > otherValue) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns the normalized digits-and-dots form, not the input.
     */
    public final String getVersion() {
        return this.normalizedVersion;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!Intrinsics.areEqual(Version.class, obj.getClass())) {
            return false;
        }
        // Equal only when compareTo returns 0, so invalid versions are equal only when their original
        // strings match.
        return compareTo((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        // An invalid version hashes its original string, matching equals, which compares originals
        // for invalid versions.
        if (!isValidFormat(this)) {
            return this.originalVersion.hashCode();
        }
        List<Integer> values = new ArrayList<>();
        for (String part : splitVersionParts()) {
            Integer parsed = StringsKt.toIntOrNull(part);
            values.add(parsed != null ? parsed : 0);
        }
        // Trailing zeros are removed to match compareTo's zero padding, so 1.2.0 and 1.2.x both
        // hash as [1, 2].
        while (!values.isEmpty() && values.get(values.size() - 1) == 0) {
            values.remove(values.size() - 1);
        }
        return values.hashCode();
    }

    public final boolean isValid() {
        return isValidFormat(this);
    }

    @Override
    public String toString() {
        return this.normalizedVersion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Only the original string is written. createFromParcel passes it back through the
        // constructor, which recomputes normalizedVersion.
        parcel.writeString(this.originalVersion);
    }

    /**
     * Rebuilds Version objects from the single string that writeToParcel stores.
     */
    public static final class VersionCreator implements Parcelable.Creator<Version> {
        @Override
        public final Version createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Version(parcel.readString());
        }

        @Override
        public final Version[] newArray(int size) {
            return new Version[size];
        }
    }
}
