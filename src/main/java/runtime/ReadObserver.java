package runtime;

import java.util.ArrayList;
import java.util.List;

// Keeps the values it is told were read, in order
public final class ReadObserver {
    public final List<Object> reads = new ArrayList<>();

    public void recordRead(Object value) { reads.add(value); }
}
