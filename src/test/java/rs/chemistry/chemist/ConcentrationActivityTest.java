/*
 * Robolectric tests for the concentration screen. Each one opens a tab through the start screen,
 * types into that tab's fields, presses its Calculate button and checks the result text. The last
 * test checks that a rejected input keeps the earlier result and shows an alert.
 */
package rs.chemistry.chemist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcentrationActivityTest {

    /** Fills the fields in order, presses the tab's Calculate button and returns its result text. */
    private static String calculate(Activity a, int button, int result, int[] fields, String... values) {
        // The values are typed in the order of the id array, so each TAB constant fixes which
        // value lands in which field.
        Screens.fill(a, fields, values);
        Screens.click(a, button);
        return Screens.text(a, result);
    }

    /**
     * Field ids of each tab, in the order the tests pass their values.
     */
    private static final int[] TAB1 = {R.id.tab1_concentration, R.id.tab1_molar_mass, R.id.tab1_volume};
    private static final int[] TAB2 = {R.id.tab2_desired_c, R.id.tab2_desired_v, R.id.tab2_molar_mass,
            R.id.tab2_density, R.id.tab2_percentage};
    private static final int[] TAB3 = {R.id.tab3_stock_c, R.id.tab3_desired_c, R.id.tab3_desired_v};

    @Test
    public void fromASolid() throws Exception {
        // 0.5 mol/L × 58.44 g/mol × 0.250 L (250 mL) = 7.305 g to dissolve.
        String result = calculate(Screens.openTab("Concentration", 0), R.id.tab1_calculate, R.id.tab1_result, TAB1, "0.5", "58.44", "250");
        assertTrue(result, result.contains("dissolve  7.305 gram"));
    }

    @Test
    public void fromAStockSolution() throws Exception {
        // 1 mol/L × 0.1 L × 36.46 g/mol = 3.646 g of solute; 3.646 / 0.37 = 9.854 g of stock;
        // 9.854 / 1.18 g/mL ≈ 8.351 mL.
        String result = calculate(Screens.openTab("Concentration", 1), R.id.tab2_calculate, R.id.tab2_result, TAB2,
                "1", "100", "36.46", "1.18", "37");
        assertTrue(result, result.contains("dissolve  8.351 mL"));
    }

    @Test
    public void dilution() throws Exception {
        // 0.5 × 100 / 2 = 25 mL of stock.
        String result = calculate(Screens.openTab("Concentration", 2), R.id.tab3_calculate, R.id.tab3_result, TAB3, "2", "0.5", "100");
        assertTrue(result, result.contains("take 25 mL"));
    }

    @Test
    public void badFieldOrTargetAboveStockAlertsAndKeepsTheResult() throws Exception {
        Activity a = Screens.openTab("Concentration", 2);
        String result = calculate(a, R.id.tab3_calculate, R.id.tab3_result, TAB3, "2", "0.5", "100");
        // A non-numeric volume raises alert seven and leaves the earlier "take 25 mL" text
        // untouched.
        assertEquals(result, calculate(a, R.id.tab3_calculate, R.id.tab3_result, TAB3, "2", "0.5", "x"));
        assertEquals(a.getString(R.string.alert_message_seven), Screens.alert());
        // The alert must be closed first, or the next alert check would still read this dialog.
        Screens.closeAlert();
        // A target of 3 above a stock of 2 is refused with its own message, and the earlier result
        // stays.
        assertEquals(result, calculate(a, R.id.tab3_calculate, R.id.tab3_result, TAB3, "2", "3", "100"));
        assertEquals("Stock concentration must be higher than deserved concentration", Screens.alert());
    }
}
