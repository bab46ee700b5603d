/*
 * Turns one node into an endpoint pair whose shape is picked by the kind set at construction. Kind
 * 0 gives an ordered pair with the node first, and kinds above 1 give an unordered pair; the
 * second slot is null in both.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class EndpointPairFunction implements Function {
    public final int kind;

    /**
     * The graph argument is not stored; only the kind selector is kept.
     */
    public EndpointPairFunction(AbstractBaseGraph$2 graph, int i) {
        this.kind = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object node) {
        switch (this.kind) {
            case 0:
                int i = AbstractBaseGraph$2.s;
                return new EndpointPair.Ordered<>(node, null);
            case 1:
                int i2 = AbstractBaseGraph$2.s;
                new EndpointPair.Ordered<>(null, node);
                throw null;
            default:
                int i3 = AbstractBaseGraph$2.s;
                return new EndpointPair.Unordered<>(node, null);
        }
    }
}
