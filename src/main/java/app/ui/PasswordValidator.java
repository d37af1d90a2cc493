/*
 * Validates a password and a phone number string, logging each rejection's reason under the
 * class's simple-name tag. isValidPassword accepts 8 to 16 characters containing at least one
 * digit and at least one letter. isValidPhoneNumber accepts exactly 11 characters beginning with
 * 1. Both are static, so the INSTANCE singleton is not needed to call them.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.Logger;

public final class PasswordValidator {
    public static final PasswordValidator INSTANCE = new PasswordValidator();
    private static final String tag = PasswordValidator.class.getSimpleName();

    private PasswordValidator() {
    }

    public static boolean isValidPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // The bounds are inclusive, so 8 and 16 characters pass this step. The log line carries
        // only the length, not the password text.
        if (password.length() < 8) {
            Logger.LogBuilder logBuilder = Logger.builder;
            String TAG = tag;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            logBuilder.tag(TAG).log("checkPasswordFormat:password.length too short:" + password.length());
            return false;
        } else if (password.length() > 16) {
            Logger.LogBuilder logBuilder2 = Logger.builder;
            String TAG2 = tag;
            Intrinsics.checkNotNullExpressionValue(TAG2, "TAG");
            logBuilder2.tag(TAG2).log("checkPasswordFormat:password.length too long:" + password.length());
            return false;
        } else {
            int length = password.length();
            int i = 0;
            // Finds the first digit. Once one is found, the inner loop scans the whole string and
            // returns true at the first letter; otherwise it breaks to the rejection below, as
            // does a string with no digit. For example, abcdefgh fails for lack of a digit,
            // 12345678 fails for lack of a letter, and abc12345 passes.
            while (true) {
                if (i >= length) {
                    break;
                } else if (Character.isDigit(password.charAt(i))) {
                    int length2 = password.length();
                    for (int j = 0; j < length2; j++) {
                        if (Character.isLetter(password.charAt(j))) {
                            return true;
                        }
                    }
                    break;
                } else {
                    i++;
                }
            }
            Logger.LogBuilder logBuilder3 = Logger.builder;
            String TAG3 = tag;
            Intrinsics.checkNotNullExpressionValue(TAG3, "TAG");
            logBuilder3.tag(TAG3).log("checkPasswordFormat:only digit or only letter");
            return false;
        }
    }

    public static boolean isValidPhoneNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        if (number.length() != 11) {
            Logger.LogBuilder logBuilder = Logger.builder;
            String TAG = tag;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            logBuilder.tag(TAG).log("checkPhoneNumberFormat:number.length wrong:" + number.length());
            return false;
        } else if (StringsKt.startsWith(number, "1", false)) {
            return true;
        } else {
            Logger.LogBuilder logBuilder2 = Logger.builder;
            String TAG2 = tag;
            Intrinsics.checkNotNullExpressionValue(TAG2, "TAG");
            logBuilder2.tag(TAG2).log("checkPhoneNumberFormat:number not start with 1");
            return false;
        }
    }
}
