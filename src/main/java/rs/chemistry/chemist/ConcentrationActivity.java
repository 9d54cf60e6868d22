/*
 * Opens the concentration calculator as three tabs: solid, stock solution and dilution. It hands
 * the fragments and their title string ids to EquationTabActivity.showTabs, which pairs them by
 * array position.
 */
package rs.chemistry.chemist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Concentration calculator: solution from a solid, from a stock solution, and dilution.
 */
public class ConcentrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arrays must keep the same length and order, because showTabs reads the fragment and
        // the title at the same page position.
        EquationTabActivity.showTabs(this,
                new Fragment[]{new ConcentrationTab1(), new ConcentrationTab2(), new ConcentrationTab3()},
                new int[]{R.string.tab_solid, R.string.tab_solution, R.string.tab_dilution});
    }
}
