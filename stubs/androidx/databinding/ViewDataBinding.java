// Stand-in for the data binding runtime (androidx.databinding).
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Runs rebind now and each time the observable changes, as the generated bindings do. */
    protected void updateRegistration(Observable observable, Runnable rebind) {
        observable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                rebind.run();
            }
        });
        rebind.run();
    }
}
