/*
 * A float cell whose volatile field makes each write visible to reads on other threads.
 */
package runtime;

public final class FloatState {
    private volatile float value;

    public FloatState(float value) { this.value = value; }

    public float getFloatValue() { return value; }

    public void setFloatValue(float value) { this.value = value; }
}
