package results;

import kotlin.ResultKt;

public final class ResultOps {
    private ResultOps() {}

    // A failed kotlin.Result, in the boxed form that Continuation.resumeWith takes
    public static Object failure(Throwable exception) { return ResultKt.createFailure(exception); }
}
