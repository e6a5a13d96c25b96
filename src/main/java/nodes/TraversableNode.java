/*
 * A node that keeps its handlers in registration order; registering the same handler twice keeps
 * both entries.
 */
package nodes;

import java.util.ArrayList;
import java.util.List;

import handlers.NodeHandler;

public class TraversableNode {
    public final List<NodeHandler> handlers = new ArrayList<>();

    public void register(NodeHandler handler) { handlers.add(handler); }
}
