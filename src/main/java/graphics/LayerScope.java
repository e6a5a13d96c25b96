/*
 * Records layer property writes so that only changed properties need to be applied again; each
 * setter writes its field and sets its bit only when the new value differs from the old one.
 */
package graphics;

import java.util.Objects;

// The layer properties as set, with a bit in mutatedFields for each one that changed
public final class LayerScope {
    /**
     * Bits so far: scaleX 1, scaleY 2, alpha 4, shadowElevation 32, ambient shadow 64, spot shadow
     * 128, transformOrigin 4096, shape 8192; the setters only add bits and never clear them.
     */
    public int mutatedFields;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float alpha = 1f;
    public float translationX;
    public float translationY;
    public float shadowElevation;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float cameraDistance = 8f;
    public long transformOrigin;
    public Object shape;
    public boolean clip;
    public long ambientShadowColor;
    public long spotShadowColor;
    public int compositingStrategy;

    public void setScaleX(float value) {
        // With float !=, setting NaN always marks the field, while 0f and -0f compare equal and
        // mark nothing.
        if (scaleX != value) {
            mutatedFields |= 1;
            scaleX = value;
        }
    }

    public void setScaleY(float value) {
        if (scaleY != value) {
            mutatedFields |= 2;
            scaleY = value;
        }
    }

    /**
     * Example: from the defaults, setAlpha(1f) leaves mutatedFields at 0, while setAlpha(0.5f)
     * followed by setShape with a non-null shape gives 4 | 8192 = 8196.
     */
    public void setAlpha(float value) {
        if (alpha != value) {
            mutatedFields |= 4;
            alpha = value;
        }
    }

    public void setShadowElevation(float value) {
        if (shadowElevation != value) {
            mutatedFields |= 32;
            shadowElevation = value;
        }
    }

    public void setAmbientShadowColor(long value) {
        if (ambientShadowColor != value) {
            mutatedFields |= 64;
            ambientShadowColor = value;
        }
    }

    public void setSpotShadowColor(long value) {
        if (spotShadowColor != value) {
            mutatedFields |= 128;
            spotShadowColor = value;
        }
    }

    public void setTransformOrigin(long value) {
        if (transformOrigin != value) {
            mutatedFields |= 4096;
            transformOrigin = value;
        }
    }

    public void setShape(Object value) {
        if (!Objects.equals(shape, value)) {
            mutatedFields |= 8192;
            shape = value;
        }
    }
}
