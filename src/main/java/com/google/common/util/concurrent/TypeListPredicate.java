/*
 * Function over a List that reports, as a Boolean, whether the list holds a given Class object.
 * Kind 0 looks for String.class and all other kinds look for Throwable.class.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Function;

import java.util.List;

public final class TypeListPredicate implements Function {
    public final int kind;

    public TypeListPredicate(int i) {
        this.kind = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        // Input that is not a List fails here with a ClassCastException.
        List list = (List) obj;
        switch (kind) {
            case 0:
                return list.contains(String.class);
            default:
                return list.contains(Throwable.class);
        }
    }
}
