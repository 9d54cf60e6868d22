/*
 * Shows the equation solver's quadratic, cubic and quartic tabs, and holds the showTabs helper
 * that ConcentrationActivity also calls from its onCreate. showTabs sets the shared tab layout and
 * backs its pager with an adapter over the given fragment array. It then links the TabLayout to
 * the pager, so each tab is labelled with the string id at the same position.
 */
package rs.chemistry.chemist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Equation solver: the quadratic, cubic and quartic tabs.
 */
public class EquationTabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs(this, new Fragment[]{new EquationTab1Quad(), new EquationTab2Cub(), new EquationTab34th()},
                new int[]{R.string.tab_quadratic, R.string.tab_cubic, R.string.tab_4th});
    }

    /**
     * Sets the tab layout as the activity's view and pages through the fragments, titled in the
     * same order.
     */
    static void showTabs(final AppCompatActivity activity, final Fragment[] tabs, final int[] titles) {
        // Must run before the two findViewById calls, which look up the pager and tabs inside this
        // layout.
        activity.setContentView(R.layout.activity_tabs);
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the caller's own fragment instance for each position, so the arrays are
                // the pages; getCount bounds the positions asked for.
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are indexed like tabs, so the titles array needs at least as many entries
                // as tabs.
                return activity.getString(titles[position]);
            }
        });
        ((TabLayout) activity.findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
