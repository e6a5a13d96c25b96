/*
 * Holds a coroutine DisposableHandle so that its dispose can be called later through this wrapper.
 */
package coroutines;

import kotlinx.coroutines.DisposableHandle;

public final class Disposer {
    private final DisposableHandle handle;

    public Disposer(DisposableHandle handle) { this.handle = handle; }

    public void dispose() { handle.dispose(); }
}
