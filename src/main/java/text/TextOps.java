/*
 * Takes a substring by a closed span: "dispatching lambda" with IntSpan(12, 17) gives "lambda".
 */
package text;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import ranges.IntSpan;

public final class TextOps {
    private TextOps() {}

    public static String substring(CharSequence text, IntSpan range) { return StringsKt.substring(text, new IntRange(range.first, range.last)); }
}
