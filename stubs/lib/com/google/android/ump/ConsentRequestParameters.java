/*
 * Stand-in for com.google.android.ump:user-messaging-platform (not served by the registry). It
 * answers "consent not required": the status is NOT_REQUIRED and no consent form is available.
 */
package com.google.android.ump;

/** The parameters of a consent info update; none are needed here. */
public class ConsentRequestParameters {
}
