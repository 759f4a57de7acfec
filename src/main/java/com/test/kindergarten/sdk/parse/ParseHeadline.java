/*
 * Holds only a per-instance tag, set to the simple name of the runtime class.
 */
package com.test.kindergarten.sdk.parse;

public class ParseHeadline {
    protected final String TAG = getClass().getSimpleName();
}
