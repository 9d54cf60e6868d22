/*
 * Robolectric tests for the equation solver's three tabs. Each test opens the tab through the
 * start screen, fills the coefficients, presses Calculate and checks the formatted roots. They
 * also check that a blank middle coefficient is written back as "0", that Clear empties the tab,
 * and that a missing or zero leading coefficient is refused with an alert.
 */
package rs.chemistry.chemist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EquationTabActivityTest {

    @Test
    public void quadraticTabShowsComplexRootsUsesBlankBAsZeroAndClears() throws Exception {
        Activity a = Screens.openTab("Equation solver", 0);
        Screens.fill(a, new int[]{R.id.quad_a, R.id.quad_c}, "1", "4");
        Screens.click(a, R.id.quad_calculate);
        // x² + 4 = 0 gives x = ±2i; b was never typed, so it is used as 0.
        assertEquals("Result: \nx1 = 0 + 2 i\nx2 = 0 -2 i\n", Screens.text(a, R.id.quad_result));
        // The blank b field is filled with "0" by the calculation itself.
        assertEquals("0", Screens.text(a, R.id.quad_b));

        Screens.click(a, R.id.quad_clear);
        // Concatenating all four texts checks in one assertion that every field and the result
        // were emptied.
        assertEquals("", Screens.text(a, R.id.quad_a) + Screens.text(a, R.id.quad_b)
                + Screens.text(a, R.id.quad_c) + Screens.text(a, R.id.quad_result));
    }

    @Test
    public void cubicTabShowsThreeRealRoots() throws Exception {
        Activity a = Screens.openTab("Equation solver", 1);
        Screens.fill(a, new int[]{R.id.cubic_a, R.id.cubic_c, R.id.cubic_d}, "1", "-7", "6");
        Screens.click(a, R.id.cubic_calculate);
        // x³ − 7x + 6 = (x − 1)(x − 2)(x + 3); the roots come out in the order 2, −3, 1.
        assertEquals("Result: \nx1 = 2 \nx2 = -3 \nx3 = 1 \n", Screens.text(a, R.id.cubic_result));
        assertEquals("0", Screens.text(a, R.id.cubic_b));
    }

    @Test
    public void quarticTabShowsFourRoots() throws Exception {
        Activity a = Screens.openTab("Equation solver", 2);
        // x⁴ − 5x² + 4 = (x² − 1)(x² − 4) gives ±1 and ±2.
        Screens.fill(a, new int[]{R.id.tab_4th_a, R.id.tab_4th_c, R.id.tab_4th_e}, "1", "-5", "4");
        Screens.click(a, R.id.calculate_4th);
        assertEquals("Result: \nx1 = 1 \nx2 = -1 \nx3 = 2 \nx4 = -2 \n", Screens.text(a, R.id.tab_4th_result));
        assertEquals("0", Screens.text(a, R.id.tab_4th_d));
    }

    @Test
    public void eachTabRefusesAnANotANumberOrZero() throws Exception {
        // Each row holds a tab's leading-coefficient field, its Calculate button and its result
        // view.
        int[][] tabs = {{R.id.quad_a, R.id.quad_calculate, R.id.quad_result},
                {R.id.cubic_a, R.id.cubic_calculate, R.id.cubic_result},
                {R.id.tab_4th_a, R.id.calculate_4th, R.id.tab_4th_result}};
        for (int i = 0; i < tabs.length; i++) {
            // A fresh activity per tab, so no dialog or text carries over from the previous loop
            // pass.
            Activity a = Screens.openTab("Equation solver", i);
            Screens.click(a, tabs[i][1]);
            // An empty leading coefficient raises alert one.
            assertEquals(a.getString(R.string.alert_message_one), Screens.alert());
            // Closed so the next alert read sees the new dialog and not this one.
            Screens.closeAlert();
            Screens.type(a, tabs[i][0], "0");
            Screens.click(a, tabs[i][1]);
            // A zero leading coefficient raises alert three and no result is written.
            assertEquals(a.getString(R.string.alert_message_three), Screens.alert());
            assertEquals("", Screens.text(a, tabs[i][2]));
        }
    }
}
