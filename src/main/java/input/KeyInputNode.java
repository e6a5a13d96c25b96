/*
 * Keeps each key event dispatched to the node, in dispatch order.
 */
package input;

import java.util.ArrayList;
import java.util.List;

import functions.UnaryFunction;

public final class KeyInputNode {
    public final List<KeyInputEvent> handledEvents = new ArrayList<>();
    public UnaryFunction onKeyEvent;

    /**
     * The same event dispatched twice is kept twice.
     */
    public void dispatchKeyEvent(KeyInputEvent event) { handledEvents.add(event); }
}
