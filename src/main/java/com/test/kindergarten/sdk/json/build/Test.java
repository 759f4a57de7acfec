/*
 * Empty public class with no fields or methods.
 */
package com.test.kindergarten.sdk.json.build;

public class Test {
}
