// Stand-in for RoboSwag's ViewController: a screen whose layout lives in a ViewControllerFragment of the host activity.
package ru.touchin.roboswag.components.navigation.viewcontrollers;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Built by its fragment when the fragment's view is created, with the layout already inflated, and
 * destroyed with that view. Its lifecycle follows the fragment's.
 */
public class ViewController<TActivity extends FragmentActivity, TState extends Parcelable> implements LifecycleOwner {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final TActivity activity;
    private final Fragment fragment;
    private final TState state;
    private final View view;

    @SuppressWarnings("unchecked")
    public ViewController(@NonNull CreationContext creationContext, @LayoutRes int layoutRes) {
        fragment = creationContext.fragment;
        activity = (TActivity) fragment.requireActivity();
        state = (TState) creationContext.state;
        view = LayoutInflater.from(activity).inflate(layoutRes, creationContext.container, false);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @NonNull
    public TActivity getActivity() {
        return activity;
    }

    @NonNull
    public Fragment getFragment() {
        return fragment;
    }

    @NonNull
    public TState getState() {
        return state;
    }

    @NonNull
    public View getView() {
        return view;
    }

    @NonNull
    public Resources getResources() {
        return activity.getResources();
    }

    @NonNull
    public <T extends View> T findViewById(@IdRes int id) {
        return view.findViewById(id);
    }

    @NonNull
    public String getString(@StringRes int resId, Object... formatArgs) {
        // Without arguments the text is returned as it is, so a '%' in it is not read as a format.
        return formatArgs.length == 0 ? getResources().getString(resId) : getResources().getString(resId, formatArgs);
    }

    public int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(activity, resId);
    }

    @Nullable
    public Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(activity, resId);
    }

    public void startActivity(@NonNull Intent intent) {
        fragment.startActivity(intent);
    }

    /** The result comes back to this controller's onActivityResult through its fragment. */
    public void startActivityForResult(@NonNull Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /** What a controller is built from; only passed on to this class's constructor. */
    public static class CreationContext {

        final Fragment fragment;
        final ViewGroup container;
        final Parcelable state;

        CreationContext(@NonNull Fragment fragment, @Nullable ViewGroup container, @Nullable Parcelable state) {
            this.fragment = fragment;
            this.container = container;
            this.state = state;
        }
    }
}
