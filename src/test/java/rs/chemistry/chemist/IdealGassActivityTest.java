/*
 * Robolectric tests for the ideal gas screen. Each test starts from a freshly opened activity and
 * types p, V, n and T with one of them left empty. It then checks the value computed into the
 * empty field. Unit buttons open a list dialog whose choice relabels the button and changes how
 * values are read. Wrong input shows an alert instead.
 */
package rs.chemistry.chemist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IdealGassActivityTest {

    /**
     * Replaced before every test, so unit choices never carry over between tests.
     */
    private Activity a;

    @Before
    public void open() throws Exception {
        // Opened via the start screen's button, as a user would.
        a = Screens.open("Ideal gas");
    }

    /** Types p, V, n, T ("" leaves a field empty) and presses Calculate. */
    private void calculate(String p, String v, String n, String t) {
        Screens.fill(a, new int[]{R.id.text_p, R.id.text_v, R.id.text_n, R.id.text_t}, p, v, n, t);
        Screens.click(a, "Calculate");
    }

    /** Opens the chooser behind the unit button and picks the unit at that position. */
    private void pickUnit(String button, int position) {
        // Clicked by its current label, so after a choice the button must be found by its new
        // text.
        Screens.click(a, button);
        // The unit chooser is the dialog shown last, and it must be an AlertDialog with a list.
        ListView units = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        units.performItemClick(null, position, position);
        // Closes the chooser so it cannot be mistaken for an alert in later checks.
        Screens.closeAlert();
    }

    @Test
    public void chosenUnitsRelabelTheButtonsAndConvertThePressure() {
        // Item 4 of the pressure list relabels the button to "atm", and item 1 of the volume list
        // to "dm3", as checked below.
        pickUnit("Pa", 4);
        pickUnit("m3", 1);
        assertEquals("atm", Screens.text(a, R.id.button_p));
        assertEquals("dm3", Screens.text(a, R.id.button_v));
        // 1 mol at 273.15 K in 22.414 dm³ gives 1 atm.
        calculate("", "22.414", "1", "273.15");
        assertEquals("1", Screens.text(a, R.id.text_p));
    }

    @Test
    public void computesVolumeMolesAndTemperature() {
        // V = nRT / p ≈ 8.314 × 273.15 / 101325 ≈ 0.02241 m³, shown as "2.241E-2".
        calculate("101325", "", "1", "273.15");
        assertEquals("2.241E-2", Screens.text(a, R.id.text_v));
        // n = pV / RT ≈ 101325 × 0.022414 / (8.314 × 273.15) ≈ 1.
        calculate("101325", "0.022414", "", "273.15");
        assertEquals("1", Screens.text(a, R.id.text_n));
        // Item 1 of the temperature list changes the unit T is given in, so the same p, V, n give
        // a different number.
        pickUnit("K", 1);
        calculate("101325", "0.022414", "1", "");
        assertEquals("1.557E-2", Screens.text(a, R.id.text_t));
    }

    @Test
    public void alertsWhenNotExactlyOneFieldIsEmptyOrBelowZeroKelvin() {
        // Four filled fields and two empty fields both get the same alert.
        calculate("1", "1", "1", "1");
        assertEquals("Only one field must be empty!", Screens.alert());
        Screens.closeAlert();
        calculate("", "", "1", "1");
        assertEquals("Only one field must be empty!", Screens.alert());
        Screens.closeAlert();
        // A negative temperature is refused before anything is computed.
        calculate("", "1", "1", "-1");
        assertEquals("The temperature cannot be less than 0 K or -273.15 C", Screens.alert());
    }
}
