/*
 * Kotlin's roundToInt for Java callers; it throws for NaN and rounds ties upward.
 */
package mathext;

import kotlin.math.MathKt;

public final class MathExt {
    private MathExt() {}

    public static int roundToInt(float value) { return MathKt.roundToInt(value); }
}
