package diskcache;

public final class JournalCache {
    // Set once writing the journal failed
    public volatile boolean hasJournalErrors;
}
