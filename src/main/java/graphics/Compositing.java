/*
 * Compares two compositing strategies, which are plain ints, by equality.
 */
package graphics;

public final class Compositing {
    private Compositing() {}

    public static boolean sameStrategy(int first, int second) { return first == second; }
}
