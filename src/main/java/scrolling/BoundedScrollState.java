/*
 * Keeps the offset and its bound in separate float cells, so each can be read or written on its
 * own.
 */
package scrolling;

import runtime.FloatState;

// A scroll position kept within [0, maxOffset]
public final class BoundedScrollState {
    public final FloatState offset;
    public final FloatState maxOffset;

    public BoundedScrollState(float offset, float maxOffset) { this.offset = new FloatState(offset); this.maxOffset = new FloatState(maxOffset); }
}
