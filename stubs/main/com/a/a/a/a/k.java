package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's obfuscated exception k (IabAsyncInProgressException).
 */
public class k extends Exception {
}
