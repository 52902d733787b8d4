/*
 * a() passes the lk given at construction to lk.access$1100; the kx target goes to ma's
 * constructor.
 */
package com.google.android.gms.internal;

final class ll extends ma {
    private lk a;

    ll(lk owner, kx target) {
        super(target);
        this.a = owner;
    }

    @Override
    public final void a() {
        lk.access$1100(this.a);
    }
}
