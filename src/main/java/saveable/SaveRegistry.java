package saveable;

import java.io.Serializable;

import android.os.Parcelable;

public class SaveRegistry {
    // What a saved-state bundle holds: null, boxed primitives, strings and other Serializables, and Parcelables
    public boolean canBeSaved(Object value) { return value == null || value instanceof Serializable || value instanceof Parcelable; }
}
