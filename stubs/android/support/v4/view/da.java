// Stands in for the support library's ViewPager.SimpleOnPageChangeListener under its short name da.
package android.support.v4.view;

public class da implements cw {
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void b(int state) {
    }
}
