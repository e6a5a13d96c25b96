package validation;

// A check that a response validator runs on each response; kind 2 is the default one
public final class ResponseCheck {
    public final int kind;
    public final Object target;

    public ResponseCheck(int kind, Object target) { this.kind = kind; this.target = target; }
}
