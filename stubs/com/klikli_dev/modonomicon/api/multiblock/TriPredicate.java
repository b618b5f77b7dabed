// Stand-in for Modonomicon's TriPredicate.
package com.klikli_dev.modonomicon.api.multiblock;

@FunctionalInterface
public interface TriPredicate<A, B, C> {
    boolean test(A a, B b, C c);
}
