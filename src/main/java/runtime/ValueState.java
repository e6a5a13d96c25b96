/*
 * An object cell whose volatile field makes each write visible to reads on other threads.
 */
package runtime;

public final class ValueState {
    private volatile Object value;

    public ValueState(Object value) { this.value = value; }

    public Object getValue() { return value; }

    public void setValue(Object value) { this.value = value; }
}
