package handlers;

// A handler that a node can have registered on it
public class NodeHandler {
}
