/*
 * Probes PasswordValidator's static checks with strings just inside and just outside each bound,
 * under Robolectric.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password and phone-number rules that register, reset and change of password rest on. */
@RunWith(RobolectricTestRunner.class)
public class PasswordValidatorTest {
    @Test
    public void passwordNeedsEightToSixteenCharactersWithADigitAndALetter() {
        assertTrue(PasswordValidator.isValidPassword("abcd1234"));
        assertTrue(PasswordValidator.isValidPassword("1234abcd"));
        // Sixteen characters, the longest length accepted.
        assertTrue(PasswordValidator.isValidPassword("a234567890123456"));
        // Seven characters fails on length alone, though it has a digit and a letter.
        assertFalse(PasswordValidator.isValidPassword("abc1234"));
        // Seventeen characters, one past the limit, is rejected despite mixing digits and letters.
        assertFalse(PasswordValidator.isValidPassword("a2345678901234567"));
        // Right length but no letter.
        assertFalse(PasswordValidator.isValidPassword("12345678"));
        // Right length but no digit.
        assertFalse(PasswordValidator.isValidPassword("abcdefgh"));
    }

    @Test
    public void phoneNumberHasElevenCharactersStartingWithOne() {
        assertTrue(PasswordValidator.isValidPhoneNumber("13800000001"));
        // Eleven characters but the first digit is 2, so it is rejected.
        assertFalse(PasswordValidator.isValidPhoneNumber("23800000001"));
        // Ten digits, one short of eleven.
        assertFalse(PasswordValidator.isValidPhoneNumber("1380000000"));
    }
}
