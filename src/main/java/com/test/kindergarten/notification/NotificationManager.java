/*
 * Declares an empty public class with no members of its own.
 */
package com.test.kindergarten.notification;

public class NotificationManager {
}
