package ranges;

// A closed range of ints: first and last both belong to it
public final class IntSpan {
    public final int first;
    public final int last;

    public IntSpan(int first, int last) { this.first = first; this.last = last; }
}
