/*
 * Holds a lazy list's scroll state: the latest measure result in a ValueState, the scroll not yet
 * consumed, and the index of the item to prefetch.
 */
package lazylist;

import androidx.compose.ui.layout.Remeasurement;
import kotlinbase.UnitValue;
import runtime.ValueState;

public final class ListScrollState {
    public float scrollToBeConsumed;
    public final ValueState layoutInfoState;
    public ListMeasureResult approachLayoutInfo;
    public boolean hasLookaheadOccurred;
    public final ValueState placementScopeInvalidator = new ValueState(UnitValue.INSTANCE);
    public Remeasurement remeasurement;
    // The item to prefetch next, -1 before any scroll
    public int prefetchIndex = -1;

    public ListScrollState(ListMeasureResult layoutInfo) { layoutInfoState = new ValueState(layoutInfo); }

    public boolean canScrollForward() { return layoutInfo().canScrollForward; }

    /**
     * True when the list is past its start; first visible index 0 with offset 15 can still scroll
     * back, but index 0 with offset 0 cannot.
     */
    public boolean canScrollBackward() { return layoutInfo().firstVisibleItemIndex > 0 || layoutInfo().firstVisibleItemScrollOffset > 0; }

    public void applyMeasureResult(ListMeasureResult result, boolean isLookingAhead, boolean visibleItemsStayedTheSame) {
        // Removes the scroll that the measure pass took in from the pending amount, so 30 pending
        // minus 12 consumed leaves 18.
        scrollToBeConsumed -= result.consumedScroll;
        layoutInfoState.setValue(result);
    }

    // A negative delta scrolls forward, towards the item after the last visible one
    public void notifyPrefetchOnScroll(float delta, ListMeasureResult layoutInfo) {
        // A delta of -8 with last visible item 7 gives 8; a positive delta with first visible item
        // 0 gives -1.
        prefetchIndex = delta < 0 ? layoutInfo.lastVisibleItemIndex + 1 : layoutInfo.firstVisibleItemIndex - 1;
    }

    private ListMeasureResult layoutInfo() { return (ListMeasureResult) layoutInfoState.getValue(); }
}
