/*
 * Stand-in for com.google.android.ump:user-messaging-platform (not served by the registry). It
 * answers "consent not required": the status is NOT_REQUIRED and no consent form is available.
 */
package com.google.android.ump;

/** Why a consent update or form failed. */
public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
