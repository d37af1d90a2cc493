/*
 * Names the digest and MAC algorithms used elsewhere, each carrying the exact algorithm string
 * that MessageDigest or Mac lookups expect.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HashAlgorithm {
    MD5("MD5"),
    SHA256("SHA-256"),
    HMAC_SHA256("HmacSHA256");
    
    /**
     * Kotlin entries list built once from values() when the enum loads.
     */
    private static final EnumEntries<HashAlgorithm> entries;
    private final String algorithmName;

    static {
        EnumEntries<HashAlgorithm> allEntries;
        allEntries = EnumEntriesKt.enumEntries(values());
        entries = allEntries;
    }

    HashAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    public final String getAlgorithmName() {
        return this.algorithmName;
    }
}
