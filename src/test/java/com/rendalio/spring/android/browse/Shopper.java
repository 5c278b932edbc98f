package com.rendalio.spring.android.browse;

import static com.rendalio.spring.android.Host.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.PodListFragment;
import com.rendalio.spring.android.fragments.SearchFragment;
import com.spring.model.Pod;
import com.spring.model.PodProduct;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A shopper from the app's start: a new account made through the app's sign-up request, onboarding
 * marked done as the onboarding screens do, signed in as LoginResponseCallback does after its login
 * request, and the home screen opened; then taps on shown texts as a user's.
 */
final class Shopper {

    private Shopper() {
    }

    static ActivityMain home() throws Exception {
        Host.start();
        Host.signIn(Host.signUp("Shopper"));
        return Host.openHome();
    }

    /** The Search tab of the drawer, once its landing list has loaded. */
    static SearchFragment search(final ActivityMain main) {
        main.drawerLayout.open();
        Host.idle();
        tap(main, "Search");
        Host.waitFor(() -> main.b.a(R.id.fragment_placeholder) instanceof SearchFragment, 5000);
        final SearchFragment search = (SearchFragment) main.b.a(R.id.fragment_placeholder);
        Host.waitFor(() -> search.getView() != null && find(search.getView(), "Women") != null, 5000);
        return search;
    }

    /** Once the text shows (lists load in the background), taps it and follows the browse screen it opens. */
    static ActivityShell browse(final Activity from, final String text) {
        Host.waitFor(() -> find(from.getWindow().getDecorView(), text) != null, 5000);
        tap(from, text);
        final ActivityShell shell = (ActivityShell) Host.followStarted(from);
        Host.waitFor(() -> !products(shell).isEmpty(), 5000);
        return shell;
    }

    static PodListFragment list(final ActivityShell shell) {
        return (PodListFragment) shell.b.a(R.id.fragment);
    }

    /** The names of the products the screen's list holds, in order. */
    static List<String> products(final ActivityShell shell) {
        final List<String> names = new ArrayList<>();
        final PodListFragment list = list(shell);
        if (list != null && list.dataStore != null) {
            for (final Pod pod : list.dataStore.getPods(shell)) {
                if (pod instanceof PodProduct) {
                    names.add(((PodProduct) pod).getProduct().getName());
                }
            }
        }
        return names;
    }

    /**
     * Launches the activity the screen started for a result, lets act work in it, and hands its
     * result back to the screen's list as Android does when it finishes.
     */
    static void forResult(final ActivityShell shell, final java.util.function.Consumer<Activity> act) {
        final ShadowActivity.IntentForResult started = shadowOf(shell).getNextStartedActivityForResult();
        final Activity child = Host.launch(started.intent);
        act.accept(child);
        Host.idle();
        list(shell).onActivityResult(started.requestCode, shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        Host.waitFor(() -> !list(shell).dataStore.hasPendingFetch(), 5000);
    }

    /** Taps the shown text: the nearest clickable view around it, or its row in a list. */
    static void tap(final Activity activity, final String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(activity.getWindow().getDecorView()));
        }
        while (true) {
            if (view.isClickable()) {
                view.performClick();
                break;
            }
            if (view.getParent() instanceof AdapterView) {
                final AdapterView<?> list = (AdapterView<?>) view.getParent();
                final int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("\"" + text + "\" can't be tapped");
            }
            view = (View) view.getParent();
        }
        Host.idle();
    }
}
