package input;

// A key event handed to the nodes that take key input
public final class KeyInputEvent {
}
