package layoutnodes;

public final class LayoutNodeRef {
    public NodeOwners owner;
    // The node's transform, a 4x4 matrix in column-major order
    public float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
