package fonts;

import android.graphics.Typeface;

public final class TypefaceResolver {
    public static final class Resolved {
        public final Typeface value;

        Resolved(Typeface value) { this.value = value; }
    }

    // The platform typeface of the family (the default one without a family), weight and style
    public Resolved resolve(TypefaceLookup request) {
        Typeface family = Typeface.create(request.fontFamily, Typeface.NORMAL);
        return new Resolved(Typeface.create(family, request.weight.weight, request.style == 1));
    }
}
