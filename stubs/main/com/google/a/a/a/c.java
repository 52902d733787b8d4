package com.google.a.a.a;

/**
 * Stand-in for the Play Games sign-in helper's listener c (GameHelperListener): a() sign-in failed,
 * b() signed in.
 */
public interface c {

    void a();

    void b();
}
