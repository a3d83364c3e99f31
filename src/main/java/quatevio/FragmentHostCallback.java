/*
 * Adapts a HostActivity to the fragment host interfaces. View lookup, window state, view-model
 * store, lifecycle, loader registry and back-press dispatcher are all answered by delegating to
 * that activity. The constructor stores the activity both as activity and as context and creates a
 * Handler. The fragment-attach callback forwards only the fact that an attach happened.
 */
package quatevio;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

/**
 * Integration points with the Fragment host.
 */
public class FragmentHostCallback extends ViewContainer
        implements ModelStoreOwner, BackPressedDispatcherOwner, RegistryOwner, FragmentAttachListener {
    public final HostActivity host;
    public final Activity activity;
    public final Context context;
    public final Handler handler;
    public final ContextHolder fragmentManager = new ContextHolder();

    public FragmentHostCallback(HostActivity activity) {
        host = activity;
        // new Handler() binds to the looper of the constructing thread, so this object must be
        // built on a thread that has one.
        Handler handler = new Handler();
        this.activity = activity;
        MediaSessionCompat.k(activity, "context == null");
        this.context = activity;
        MediaSessionCompat.k(handler, "handler == null");
        this.handler = handler;
    }

    @Override
    public ModelStore getViewModelStore() {
        return host.getViewModelStore();
    }

    @Override
    public HostLifecycle getLifecycleRegistry() {
        return host.lifecycleRegistry;
    }

    @Override
    public void onAttachFragment(ContextHolder fragmentManager, Fragment fragment) {
        // Neither the manager nor the fragment is passed on; the host only learns that some
        // fragment was attached.
        host.onFragmentAttached();
    }

    @Override
    public View findViewById(int id) {
        return host.findViewById(id);
    }

    @Override
    public boolean hasWindowDecor() {
        Window window = host.getWindow();
        // Returns false before the window exists or before its decor view is created;
        // peekDecorView does not force the decor view to be created.
        return (window != null && window.peekDecorView() != null);
    }

    public LoaderRegistry getLoaderManager() {
        return host.loaderRegistry;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return host.backPressedDispatcher;
    }

}
