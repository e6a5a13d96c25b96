/*
 * A SparseArray, which keeps its keys sorted, so each index follows key order.
 */
package lookup;

import android.util.SparseArray;

public class IntKeyedTable<E> extends SparseArray<E> {
}
