// Stand-in for RoboSwag's fragment that hosts a ViewController (its class and state are the arguments).
package ru.touchin.roboswag.components.navigation.viewcontrollers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates its controller with the view and destroys it with the view; passes the lifecycle, activity
 * results and menus on to it. A result that comes while it has no view goes to the next controller,
 * right after that one is built.
 */
public class ViewControllerFragment extends Fragment {

    private static final String EXTRA_CLASS = "VIEW_CONTROLLER_CLASS";
    private static final String EXTRA_STATE = "VIEW_CONTROLLER_STATE";

    @Nullable
    private ViewController<?, ?> viewController;
    @Nullable
    private Runnable pendingResult;

    @NonNull
    public static Bundle args(@NonNull Class<? extends ViewController<?, ?>> viewControllerClass, @Nullable Parcelable state) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CLASS, viewControllerClass);
        args.putParcelable(EXTRA_STATE, state);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ViewController.CreationContext creationContext = new ViewController.CreationContext(this, container, args.getParcelable(EXTRA_STATE));
        try {
            viewController = ((Class<?>) args.getSerializable(EXTRA_CLASS))
                    .asSubclass(ViewController.class)
                    .getConstructor(ViewController.CreationContext.class)
                    .newInstance(creationContext);
        } catch (InvocationTargetException exception) {
            throw new IllegalStateException(exception.getCause());
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
        if (pendingResult != null) {
            pendingResult.run();
            pendingResult = null;
        }
        return viewController.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
        viewController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewController.onResume();
    }

    @Override
    public void onStop() {
        viewController.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        viewController.onDestroy();
        viewController = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pendingResult = () -> viewController.onActivityResult(requestCode, resultCode, data);
        if (viewController != null) {
            pendingResult.run();
            pendingResult = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (viewController != null) {
            viewController.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return viewController != null && viewController.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
