package effects;

// Owns what an effect sets up until the effect is disposed
public class DisposeOwner {
}
