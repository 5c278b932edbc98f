package com.rendalio.spring.android.brands;

import static com.rendalio.spring.android.Host.find;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.CurrentUserRequest;
import com.rendalio.spring.android.fragments.BrandsFragment;
import com.rendalio.spring.android.fragments.MyBrandsFragment;
import com.spring.model.responses.ResponseBuyerUser;

import java.util.List;

/**
 * A signed-in member from the app's start: a new account made through the app's sign-up request,
 * onboarding marked done as the onboarding screens do, signed in as LoginResponseCallback does
 * after its login request, and the home screen opened.
 */
final class Member {

    private Member() {
    }

    static ActivityMain home() throws Exception {
        Host.start();
        Host.signIn(Host.signUp("Member"));
        return Host.openHome();
    }

    /** The user's follow list as the server keeps it, read with the app's own user request. */
    static List<Integer> serverFollows() {
        final CurrentUserRequest request = new CurrentUserRequest();
        request.execute();
        return ((ResponseBuyerUser) request.result).getData().getUser().getFollowList();
    }

    /** Opens the Brands screen from the home screen's drawer. */
    static BrandsFragment openBrands(final ActivityMain main) {
        main.drawerLayout.open();
        Host.idle();
        tap(main, "Brands");
        Host.waitFor(() -> main.b.a(R.id.fragment_placeholder) instanceof BrandsFragment, 5000);
        return (BrandsFragment) main.b.a(R.id.fragment_placeholder);
    }

    /** Opens My Brands from the home screen's drawer, once it lists the brand. */
    static MyBrandsFragment openMyBrands(final ActivityMain main, final String brand) {
        main.drawerLayout.open();
        Host.idle();
        tap(main, "My Brands");
        Host.waitFor(() -> main.b.a(R.id.fragment_placeholder) instanceof MyBrandsFragment, 5000);
        Host.waitFor(() -> texts(main).contains(brand), 5000);
        return (MyBrandsFragment) main.b.a(R.id.fragment_placeholder);
    }

    /** From the Brands screen, the list of women's brands. */
    static Activity womensBrands(final ActivityMain main) {
        tap(main, "Women's Brands");
        final Activity list = Host.followStarted(main);
        Host.waitFor(() -> texts(list).contains("Birch & Pine"), 5000);
        return list;
    }

    /** The row of the brand list that shows the brand's name. */
    static View brandRow(final Activity list, final String name) {
        return brandRow(list.getWindow().getDecorView(), name);
    }

    static View brandRow(final View list, final String name) {
        View row = find(list, name);
        while (row.getId() != R.id.parent) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The follow state the brand's row shows. */
    static String followStatus(final Activity list, final String name) {
        return ((TextView) brandRow(list, name).findViewById(R.id.followingStatus)).getText().toString();
    }

    /** Taps the shown text, or the nearest clickable view around it. */
    static void tap(final View root, final String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }

    static void tap(final Activity activity, final String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static List<String> texts(final Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }
}
