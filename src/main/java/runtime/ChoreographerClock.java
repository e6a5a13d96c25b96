package runtime;

import android.view.Choreographer;

// Posts frame callbacks to the main thread's choreographer
public final class ChoreographerClock {
    public static final Choreographer choreographer = Choreographer.getInstance();

    private ChoreographerClock() {}
}
