// Stand-in for the data binding runtime (androidx.databinding).
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class ObservableField<T> implements Observable {
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        // Notifies even when the value is unchanged; the real ObservableField skips an identical
        // value.
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, 0);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
