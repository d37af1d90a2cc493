/*
 * AES-GCM encryption and decryption, plus DES encryption, of byte arrays. Each method builds a new
 * Cipher on every call. If anything throws, the method logs the exception through Logger and
 * returns null instead of throwing, so callers have to check the result for null.
 */
package app.util;

import android.annotation.SuppressLint;

import kotlin.jvm.internal.Intrinsics;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    /**
     * Arguments are ciphertext, key, IV and optional additional authenticated data, in that order;
     * the key length (16, 24 or 32 bytes) picks the AES key size.
     */
    public static final byte[] decryptAES(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
        try {
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the authentication tag length in bits; the IV must be the same one used for
            // encryption.
            GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, bArr3);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr2, "AES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec, gCMParameterSpec);
            if (bArr4 != null) {
                // The AAD given at encryption must be supplied here too, or tag verification fails
                // and the method returns null.
                instance.updateAAD(bArr4);
            }
            // Input is the ciphertext with its 16-byte tag appended; the output is the plaintext
            // alone.
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger.INSTANCE.error("CryptoUtils.kt", "decryptAES: ", e);
            return null;
        }
    }

    public static final byte[] encryptAES(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
        try {
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, bArr3);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr2, "AES");
            // Mode 1 is Cipher.ENCRYPT_MODE; the output is the ciphertext followed by a 16-byte
            // tag, so 10 bytes of plaintext give 26 bytes.
            instance.init(1, secretKeySpec, gCMParameterSpec);
            if (bArr4 != null) {
                instance.updateAAD(bArr4);
            }
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger.INSTANCE.error("CryptoUtils.kt", "encryptAES: ", e);
            return null;
        }
    }

    @SuppressLint({"GetInstance"})
    public static final byte[] encryptDES(byte[] bArr, byte[] bArr2) {
        Intrinsics.checkNotNullParameter(bArr, "data");
        Intrinsics.checkNotNullParameter(bArr2, "key");
        try {
            // DESKeySpec reads the first 8 bytes of the key and throws if there are fewer, which
            // is caught here and turned into null.
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(bArr2));
            // With PKCS5 padding the output length is the input length rounded up to the next
            // multiple of 8, always adding at least one byte, so 8 bytes in give 16 out.
            Cipher instance = Cipher.getInstance("DES/ECB/pkcs5padding");
            instance.init(1, generateSecret);
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger.INSTANCE.error("CryptoUtils.kt", "encryptDES3: ", e);
            return null;
        }
    }
}
