// Stand-in for AndroidX Fragment: the framework Fragment plus a lifecycle and a view lifecycle
// (from onViewCreated to onDestroyView) for LiveData.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class Fragment extends android.app.Fragment implements LifecycleOwner {
    private final Lifecycle lifecycle = new Lifecycle();
    private LifecycleOwner viewOwner;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        // When called before any view exists, this stub still makes an owner, whereas AndroidX
        // throws IllegalStateException.
        if (viewOwner == null) {
            Lifecycle viewLifecycle = new Lifecycle();
            viewLifecycle.setCurrentState(lifecycle.getCurrentState());
            viewOwner = () -> viewLifecycle;
        }
        return viewOwner;
    }

    private void move(Lifecycle.State state) {
        lifecycle.setCurrentState(state);
        if (viewOwner != null) viewOwner.getLifecycle().setCurrentState(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        move(Lifecycle.State.CREATED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewLifecycleOwner();
    }

    @Override
    public void onStart() {
        super.onStart();
        move(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        move(Lifecycle.State.RESUMED);
    }

    @Override
    public void onPause() {
        move(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        move(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (viewOwner != null) viewOwner.getLifecycle().setCurrentState(Lifecycle.State.DESTROYED);
        viewOwner = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        move(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("No context: " + this + " is not attached.");
        return context;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("No view: " + this + " has none yet.");
        return view;
    }
}
