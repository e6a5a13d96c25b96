package snapshots;

import java.util.ArrayList;
import java.util.List;

public final class StateObserver {
    public volatile boolean isPaused;
    // Also the lock for every scope map
    public final List<ScopeReadMap> observedScopeMaps = new ArrayList<>();
    public ScopeReadMap currentMap;
}
