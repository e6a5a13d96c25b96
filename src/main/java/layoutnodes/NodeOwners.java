package layoutnodes;

// The owner that layout nodes are attached to
public final class NodeOwners {
    public static NodeOwners ownerOf(LayoutNodeRef node) {
        if (node.owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return node.owner;
    }

    // Applies the matrix after the node's own transform
    public void applyTransform(LayoutNodeRef node, float[] values) {
        float[] result = new float[16];
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 4; row++) {
                for (int i = 0; i < 4; i++) {
                    result[column * 4 + row] += values[i * 4 + row] * node.matrix[column * 4 + i];
                }
            }
        }
        node.matrix = result;
    }
}
