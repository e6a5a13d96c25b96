package lazylist;

// The measured layout of a lazy list
public final class ListMeasureResult {
    public final int firstVisibleItemIndex;
    public final int lastVisibleItemIndex;
    public int firstVisibleItemScrollOffset;
    public final int firstVisibleItemSize;
    public final boolean canScrollForward;
    // The scroll that this layout took in without a remeasure
    public float consumedScroll;

    public ListMeasureResult(int firstVisibleItemIndex, int lastVisibleItemIndex, int firstVisibleItemScrollOffset, int firstVisibleItemSize, boolean canScrollForward) {
        this.firstVisibleItemIndex = firstVisibleItemIndex;
        this.lastVisibleItemIndex = lastVisibleItemIndex;
        this.firstVisibleItemScrollOffset = firstVisibleItemScrollOffset;
        this.firstVisibleItemSize = firstVisibleItemSize;
        this.canScrollForward = canScrollForward;
    }

    // A shift that keeps the first visible item first is applied in place; any other needs a remeasure
    public boolean tryToApplyScrollWithoutRemeasure(int delta, boolean updateAnimations) {
        int offset = firstVisibleItemScrollOffset - delta;
        if (offset < 0 || offset >= firstVisibleItemSize) {
            return false;
        }
        firstVisibleItemScrollOffset = offset;
        consumedScroll = delta;
        return true;
    }
}
