package effects;

// Holds what an effect sets up until the effect is disposed
public class DisposeHolder {
}
