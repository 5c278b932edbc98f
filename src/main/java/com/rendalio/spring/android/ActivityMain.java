/*
 * Hosts the signed-in home screen. onCreate sends a session that is not authenticated to the
 * splash flow, and a user whose "onboarding-status" property is not done to onboarding, finishing
 * itself in both cases. Only when onboarding is done does it build the toolbar, drawer and toggle,
 * register the session listener, refresh the user and show ShopHomeFragment. An authenticated
 * session with no buyerUser takes neither branch, so none of that setup runs. showFragment keeps
 * one fragment in fragment_placeholder, tracked in currentFragment, and posts the title update
 * through handler. The back key returns to ShopHomeFragment before passing to the superclass.
 */
package com.rendalio.spring.android;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.f;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Space;

import com.requests.core.EventBus;
import com.google.android.gms.common.e;
import com.rendalio.spring.android.cache.PushRegistrar;
import com.rendalio.spring.android.cache.RegistrationTask;
import com.rendalio.spring.android.cache.SessionListener;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.callbacks.DismissListener;
import com.rendalio.spring.android.api.requests.FeedUnseenCountRequest;
import com.rendalio.spring.android.fragments.ApiTestsFragment;
import com.rendalio.spring.android.fragments.BrowseFragment;
import com.rendalio.spring.android.fragments.FragmentDrawer;
import com.rendalio.spring.android.fragments.OnboardingGenderFragment;
import com.rendalio.spring.android.fragments.OnboardingTagsFragment;
import com.rendalio.spring.android.fragments.ShopHomeFragment;
import com.rendalio.spring.android.fragments.SplashFragment;
import com.rendalio.spring.android.share.LinkRouter;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.TabConfig;
import com.spring.model.UserProperty;

import java.lang.reflect.Constructor;
import java.util.List;

public class ActivityMain extends ToolbarActivity {

    static final String TAG = ActivityMain.class.getSimpleName();

    /**
     * Assigned only on the onboarding-done path of onCreate; onPostCreate returns early while it
     * is still null.
     */
    private f drawerToggle;

    /**
     * Passed to SessionManager in onCreate just before refreshUser, so the refresh result reaches
     * a listener bound to this activity.
     */
    private SessionListener fragmentListener = new MainNavigationListener(this);

    public DrawerLayout drawerLayout;

    /**
     * Built in onCreate around drawerLayout, so it exists only when the onboarding-done setup ran.
     */
    public DrawerController drawerController;

    /**
     * Toolbar spacer: showFragment hides it for BrowseFragment and its subclasses and shows it for
     * every other fragment.
     */
    private Space toolbarMargin;

    /**
     * Last fragment made by showFragment; it is compared by class to skip rebuilding the same
     * screen, and restoreActionBar checks it for DismissListener.
     */
    public Fragment currentFragment;

    /**
     * Created at the start of onCreate on the main thread, so Runnables posted to it run on the
     * main looper.
     */
    public Handler handler;

    /**
     * Runs a fixed sequence of action-bar calls, then lets the current fragment react through
     * onDismiss when it implements DismissListener; the instanceof check also covers a null
     * fragment.
     */
    static void restoreActionBar(final ActivityMain main) {
        main.d().a().b(0);
        main.d().a().b(true);
        main.d().a().a(true);
        main.d().a();
        main.d().a().c(false);
        if (main.currentFragment != null && main.currentFragment instanceof DismissListener) {
            ((DismissListener) main.currentFragment).onDismiss();
        }
    }

    /**
     * A request starts only when nothing is pending under the "unseen_item_count" key, so
     * repeated calls in that state add no second request.
     */
    static void requestUnseenItemCount(final ActivityMain main) {
        if (!EventBus.getInstance().isPending("unseen_item_count")) {
            final FeedUnseenCountRequest request = new FeedUnseenCountRequest();
            // The request carries the same key that isPending checks, which is what lets the guard
            // above see it while it is in flight.
            request.tag = "unseen_item_count";
            EventBus.getInstance().execute(request, new UnseenItemCountCallback(main));
        }
    }

    /**
     * After the session user was refreshed: the drawer rebuilds its rows from the new user (name,
     * tabs, follows) and the unseen-item count is asked for again.
     */
    static void handleSessionChanged(final ActivityMain main) {
        final FragmentDrawer fragmentDrawer = (FragmentDrawer) main.b.a(R.id.left_drawer);
        // The drawer fragment is found by its container id; a drawer that is missing or has no
        // view yet is skipped, but the count request below still goes out.
        if (fragmentDrawer != null && fragmentDrawer.getView() != null) {
            fragmentDrawer.refresh();
        }
        requestUnseenItemCount(main);
    }

    /**
     * onCreate reads this extra to decide whether refreshUser is forced, so it must be set on the
     * intent before it starts this activity.
     */
    public static void markLoginOrSignupIntent(final Intent intent) {
        intent.putExtra("KEY_ORIGIN_LOGIN_OR_SIGNUP", true);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        handler = new Handler();

        //Check to see if the user is authenticated.  If not,
        //redirect to the onboarding flow.  Then check to see
        //if the user has completed the onboarding flow.  If not,
        //redirect to the same.

        boolean proceed = true;
        // An unauthenticated session opens SplashFragment in ActivityShell with no toolbar.
        // SplashFragment.prepare runs before startActivity, and finish removes this activity from
        // the back stack.
        if (!SessionManager.getInstance().isAuthenticated()) {
            final Intent intent = ActivityShell.createIntent(this, SplashFragment.class);
            ActivityShell.setNoToolbar(intent);
            SplashFragment.prepare();
            this.startActivity(intent);
            finish();
            // Clearing proceed keeps the rest of onCreate from running on an activity that is
            // already finishing.
            proceed = false;
        }
        if (proceed) {
            boolean onboardingDone = false;
            // A missing property or any value other than "onboarding-status-done" counts as not
            // done, and the user is sent to the gender step with onboarding context 1.
            if (SessionManager.getInstance().isAuthenticated() && SessionManager.getInstance().session.buyerUser != null) {
                final UserProperty status = SessionManager.getInstance().session.buyerUser.getUserProperty("onboarding-status");
                if (status != null && "onboarding-status-done".equals(status.getValue())) {
                    onboardingDone = true;
                } else {
                    final Intent intent = ActivityShell.createIntent(this, OnboardingGenderFragment.class);
                    OnboardingGenderFragment.putOnboardingContext(intent, 1);
                    this.startActivity(intent);
                    finish();
                }
            }

            if (onboardingDone) {
                final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                a(toolbar);

                d().a().a(true);
                d().a();

                toolbarMargin = (Space) findViewById(R.id.toolbar_margin);

                // From API 21 the status bar is made translucent, so content can draw under it;
                // the main container is padded by the status-bar height to keep it below.
                if (isLollipopOrLater()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    final int h = UiUtils.getStatusBarHeight(this);
                    findViewById(R.id.container_main).setPadding(0, h, 0, 0);
                }

                drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                // The toggle is both the drawer's listener and the object that onPostCreate and
                // onOptionsItemSelected work with.
                drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar);
                drawerLayout.setDrawerListener(drawerToggle);
                drawerController = new DrawerController(drawerLayout);

                final SessionManager sm = SessionManager.getInstance();
                // The listener is set before refreshUser so the refresh result can reach it. A
                // login or sign-up forces the refresh, so the new user's data is fetched.
                sm.sessionListener = fragmentListener;
                sm.refreshUser(getIntent().getBooleanExtra("KEY_ORIGIN_LOGIN_OR_SIGNUP", false));

                showFragment(ShopHomeFragment.class);
                // The title can be null when no tab in the user's config maps to ShopHomeFragment
                // or the user has no tabs.
                setTitle(findTabTitle(ShopHomeFragment.class));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean proceed = true;
        final int playServicesStatus = e.a(this);
        // Any non-zero status from e.a skips push registration on this resume. A dialog is shown
        // only when the status is not 1 and e.b accepts it.
        if (playServicesStatus != 0) {
            if (playServicesStatus != 1 && e.b(playServicesStatus)) {
                e.a(playServicesStatus, this).show();
            }
            proceed = false;
        }

        if (proceed) {
            final PushRegistrar pushRegistrar = PushRegistrar.getInstance();
            // Registration needs push enabled, a non-empty token and no task already pending under
            // requestKey. The task runs under that same key, so resuming while it is in flight
            // queues no second task.
            if (pushRegistrar.enabled && !TextUtils.isEmpty(pushRegistrar.token) && !EventBus.getInstance().isPending(pushRegistrar.requestKey)) {
                final RegistrationTask task = new RegistrationTask(pushRegistrar);
                EventBus.getInstance().execute(task, pushRegistrar.requestKey);
            }
        }

        // Runs on every resume, whether or not the checks above passed, with the id from resources
        // and a provider bound to this activity.
        net.hockeyapp.android.b_2.a(this, getString(R.string.hockey_app_id), new HockeyAppUserProvider(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sync the drawer indicator with the current drawer state
        final f toggle = drawerToggle;
        // drawerToggle is null when onCreate redirected or found no buyerUser, and then there is
        // nothing to sync.
        if (toggle == null) {
            return;
        }
        if (toggle.b.b()) {
            toggle.c_3.a(1.0F);
        } else {
            toggle.c_3.a(0.0F);
        }
        // The indicator and a content description are handed on only when toggle.d is set; the
        // description, toggle.f or toggle.e, is chosen by the same toggle.b.b() test as the
        // indicator value above.
        if (toggle.d) {
            final Drawable indicator = (Drawable) toggle.c_3;
            final int contentDescription = toggle.b.b() ? toggle.f : toggle.e;
            if (!toggle.h && !toggle.a.c()) {
                toggle.h = true;
            }
            toggle.a.a(indicator, contentDescription);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returns true without inflating any menu resource here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        //handle drawer toggles first
        final f toggle = drawerToggle;
        final boolean handlingMenuToggle;
        // The home item is handed to the toggle only when toggle.d is set; otherwise it goes
        // through the switch below and then to the superclass.
        if (item != null && item.getItemId() == android.R.id.home && toggle.d) {
            toggle.a();
            handlingMenuToggle = true;
        } else {
            handlingMenuToggle = false;
        }

        boolean handled = true;
        if (!handlingMenuToggle) {
            switch (item.getItemId()) {
                case R.id.action_test_tags:
                    final Intent intent = ActivityShell.createIntent(this, OnboardingTagsFragment.class);
                    // Opens the tags step of onboarding with "women" as the interested-in value.
                    OnboardingTagsFragment.putInterestedIn(intent, "women");
                    startActivity(intent);
                    break;

                case R.id.action_test_api_times:
                    final Intent apiTestIntent = ActivityShell.createIntent(this, ApiTestsFragment.class);
                    // ApiTestsFragment.reset runs before the screen is started.
                    ApiTestsFragment.reset();
                    startActivity(apiTestIntent);
                    break;

                default:
                    handled = super.onOptionsItemSelected(item);
                    break;
            }
        }

        return handled;
    }

    /**
     * Asking for the class that is already current builds no fragment and starts no transaction;
     * at most the drawer call runs. For example, choosing ShopHomeFragment while it is shown keeps
     * the same instance.
     */
    final void showFragment(final Class fragClass) {
        if (currentFragment != null && currentFragment.getClass().equals(fragClass)) {
            if (drawerLayout.b())
                drawerLayout.a();
            return;
        }

        // createFragment never returns null, so currentFragment is always a real Fragment after
        // this line, even for an unusable class.
        currentFragment = createFragment(fragClass);
        final android.support.v4.app.ad transaction = b.a();
        transaction.b(R.id.fragment_placeholder, currentFragment);
        transaction.b();

        // isInstance also matches subclasses, so any BrowseFragment subclass hides the spacer too.
        if (BrowseFragment.class.isInstance(currentFragment)) {
            toolbarMargin.setVisibility(View.GONE);
        } else {
            toolbarMargin.setVisibility(View.VISIBLE);
        }

        // Posting defers the title change to a later pass of the main loop, after this method and
        // its transaction call have returned.
        final ActivityTitleUpdater titleUpdater = new ActivityTitleUpdater(this, fragClass);
        handler.post(titleUpdater);
    }

    /**
     * Uses the public no-argument constructor. Any failure, such as a missing constructor, a
     * constructor that throws or an abstract class, and any result that is not a Fragment, ends in
     * a new ShopHomeFragment. Example: String.class builds a String, fails the isInstance check
     * and yields ShopHomeFragment.
     */
    private static Fragment createFragment(final Class fragClass) {
        Class<Fragment> fragClassType = Fragment.class;

        try {
            Constructor<?> ctor = fragClass.getConstructor();
            Object obj = ctor.newInstance();
            if (fragClassType.isInstance(obj)) {
                return (Fragment) obj;
            }
        } catch (final Exception e) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Error creating fragment using class:");
            sb.append(fragClass.getSimpleName());
        }

        return new ShopHomeFragment();
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Walks the session user's tab config in order and returns the nav title, else the tab title,
     * of the first tab whose root class name LinkRouter maps to fragClass. A match with both
     * titles empty is passed over and the search continues. Example: tab A and tab B both map to
     * ShopHomeFragment, A with empty titles and B titled "Shop", so the result is "Shop". Returns
     * null for a null class, no authenticated user or buyerUser, no tabs, or no match.
     */
    static String findTabTitle(final Class fragClass) {
        if (fragClass != null
                && SessionManager.getInstance().isAuthenticated()
                && SessionManager.getInstance().session.buyerUser != null) {
            final List<TabConfig> tabs = SessionManager.getInstance().session.buyerUser.getTabBarConfig();
            if (tabs != null && !tabs.isEmpty()) {
                for (final TabConfig tab : tabs) {
                    if (tab != null && !TextUtils.isEmpty(tab.getRootClassName())) {
                        final Class tabFragClass = LinkRouter.getControllerClass(tab.getRootClassName());
                        if (fragClass.equals(tabFragClass)) {
                            if (!TextUtils.isEmpty(tab.getNavTitle())) {
                                return tab.getNavTitle();
                            } else if (!TextUtils.isEmpty(tab.getTabTitle())) {
                                return tab.getTabTitle();
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is tried against the drawer first. Otherwise the fragment is read from
        // fragment_placeholder rather than currentFragment: any fragment other than
        // ShopHomeFragment is swapped back to it, and only with no fragment or ShopHomeFragment
        // shown does the key reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.b()) {
                drawerLayout.a();
            } else {
                final Fragment frag = b.a(R.id.fragment_placeholder);
                if (frag == null || ShopHomeFragment.class.isInstance(frag)) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    showFragment(ShopHomeFragment.class);
                }
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
