// Stand-in for a UI library's remeasure handle (under a shortened name): with no layout pass to run here, it only
// counts the remeasures asked for.
package androidx.compose.ui.node;

public class a_2 {
    public int remeasureRequests;

    public void j() { remeasureRequests++; }
}
