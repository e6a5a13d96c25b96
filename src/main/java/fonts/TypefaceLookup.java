/*
 * Carries the inputs of one typeface request; TypefaceResolver reads only the family, weight and
 * style, and a null family means the platform default.
 */
package fonts;

// A typeface request; style 1 is italic
public final class TypefaceLookup {
    public final String fontFamily;
    public final FontWeightValue weight;
    public final int style;
    public final int synthesis;
    public final Object cacheKey;

    public TypefaceLookup(String fontFamily, FontWeightValue weight, int style, int synthesis, Object cacheKey) {
        this.fontFamily = fontFamily;
        this.weight = weight;
        this.style = style;
        this.synthesis = synthesis;
        this.cacheKey = cacheKey;
    }
}
