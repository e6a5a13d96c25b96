package maps;

import java.util.HashMap;

// The reads of one scope: each value read, to the token it was last read at
public final class ObjectIntCounts extends HashMap<Object, Integer> {
}
