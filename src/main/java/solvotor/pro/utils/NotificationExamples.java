/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package solvotor.pro.utils;

public class NotificationExamples {}
