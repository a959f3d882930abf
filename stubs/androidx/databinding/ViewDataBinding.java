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

    protected void setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) root.findViewById(id).setOnClickListener(listener);
    }

    protected void updateRegistration(Observable observable, Runnable rebind) {
        observable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Rebinds synchronously here; the real runtime schedules the rebind for the next
                // frame.
                rebind.run();
            }
        });
        rebind.run();
    }
}
