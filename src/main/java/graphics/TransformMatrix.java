package graphics;

// A 4x4 matrix in column-major order
public final class TransformMatrix {
    public final float[] values;

    public TransformMatrix(float[] values) { this.values = values; }
}
