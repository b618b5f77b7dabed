// Stand-in for Modonomicon's TriPredicate: a test of three values (a level, a position, a state).
package com.klikli_dev.modonomicon.api.multiblock;

@FunctionalInterface
public interface TriPredicate<A, B, C> {
    boolean test(A a, B b, C c);
}
