package app.charge.widget

import android.text.method.PasswordTransformationMethod

/**
 * Masks a password field. Each screen holds its own instance and sets it as the field's
 * transformation method while the password is hidden, and null while it is shown.
 */
class PasswordTransformation : PasswordTransformationMethod()
