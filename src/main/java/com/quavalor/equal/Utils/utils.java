/*
 * Validates mobile numbers and email addresses as whole-string matches; a null mobile makes
 * matches throw.
 */
package com.quavalor.equal.Utils;

import android.util.Patterns;

public class utils {

    /**
     * A mobile number is exactly 10 digits.
     */
    public static boolean mobilevalidation(String mobile) {
        return mobile.matches("[0-9]{10}");
    }

    public static boolean emailValidation(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
