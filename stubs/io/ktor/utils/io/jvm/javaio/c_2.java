// Stand-in for a class of the IO library under a shortened name: it holds the continuation b of a blocked read.
package io.ktor.utils.io.jvm.javaio;

import kotlin.coroutines.Continuation;

public final class c_2 {
    public final Continuation<Object> b;

    public c_2(Continuation<Object> b) { this.b = b; }
}
