/*
 * Produces lowercase hexadecimal hashes. digest2 runs a MessageDigest named by a HashAlgorithm and
 * hex-encodes each byte itself. hmacSha256 keys an HmacSHA256 Mac with the given bytes and leaves
 * encoding to HexEncoder.toHex. Checked exceptions from digest2 leave through sneakyThrow without
 * being wrapped or declared.
 */
package app.ui;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

public final class HashUtils {
    public static final String digest2(byte[] input, HashAlgorithm hashAlgorithm) {
        try {
            Intrinsics.checkNotNullParameter(input, "input");
            Intrinsics.checkNotNullParameter(hashAlgorithm, "algorithm");
            byte[] digest = MessageDigest.getInstance(hashAlgorithm.getAlgorithmName()).digest(input);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            String str = "";
            for (byte b : digest) {
                // %02x on a Byte prints negatives as unsigned 8-bit values, so every byte gives
                // exactly two characters, e.g. 10 gives 0a and -1 gives ff.
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                str = str + format;
            }
            return str;
        } catch (Throwable e) {
            // The caught Throwable itself is rethrown, so callers see the original
            // NoSuchAlgorithmException or other type.
            throw sneakyThrow(e);
        }
    }

    public static final String hmacSha256(byte[] key, byte[] input) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(input, "input");
        String algorithmName = HashAlgorithm.HMAC_SHA256.getAlgorithmName();
        Mac instance = Mac.getInstance(algorithmName);
        // SecretKeySpec rejects an empty key with IllegalArgumentException; any other length is
        // used as given.
        instance.init(new SecretKeySpec(key, algorithmName));
        byte[] doFinal = instance.doFinal(input);
        Intrinsics.checkNotNullExpressionValue(doFinal, "doFinal(...)");
        return HexEncoder.toHex(doFinal);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
