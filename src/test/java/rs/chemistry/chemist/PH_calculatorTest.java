/*
 * Robolectric tests for the pH screen. The radio buttons for strength, acid or base, and buffer
 * are clicked by their text. Those choices decide which input rows are visible and which formula
 * fills the result text.
 */
package rs.chemistry.chemist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PH_calculatorTest {

    private Activity a;

    @Before
    public void open() throws Exception {
        // A fresh pH screen for every test, so earlier radio choices don't carry over.
        a = Screens.open("pH calculator");
    }

    /**
     * Fills concentration, the two parts of the constant and the salt concentration in that order,
     * presses Calculate and returns the result text.
     */
    private String calculate(String c, String value, String exponent, String salt) {
        Screens.fill(a, new int[]{R.id.concentration, R.id.valueK, R.id.exponentK, R.id.editText_buffer},
                c, value, exponent, salt);
        Screens.click(a, "Calculate");
        return Screens.text(a, R.id.result);
    }

    @Test
    public void weakAcid() {
        String result = calculate("0.1", "1.8", "5", "");
        assertTrue(result, result.contains("pH = 2.88"));
        // pH + pOH = 14: 2.88 + 11.12.
        assertTrue(result, result.contains("pOH = 11.12"));
    }

    @Test
    public void strongAndBufferAndTheBaseConversion() {
        Screens.click(a, "Strong");
        // Strong acid: pH = −log 0.01 = 2.
        assertTrue(calculate("0.01", "", "", "").contains("pH = 2\n"));
        Screens.click(a, "Base");
        // Strong base: pOH = 2, so pH = 14 − 2 = 12.
        assertTrue(calculate("0.01", "", "", "").contains("pH = 12\n"));
        // Switches back to acid, so the buffer below is computed as acid plus salt.
        Screens.click(a, "Acid");
        Screens.click(a, "Buffer");
        assertTrue(calculate("0.1", "1.8", "5", "0.2").contains("pH = 5.05"));
    }

    @Test
    public void typeOfSolutionShowsOnlyItsFields() {
        View k = a.findViewById(R.id.constantField);
        View salt = a.findViewById(R.id.linearLayout_buffer);
        assertEquals(View.VISIBLE, k.getVisibility());
        // The salt row starts hidden and shows only for Buffer.
        assertEquals(View.INVISIBLE, salt.getVisibility());
        Screens.click(a, "Buffer");
        assertEquals(View.VISIBLE, salt.getVisibility());
        Screens.click(a, "Strong");
        // Strong hides both the constant and the salt rows.
        assertEquals(View.INVISIBLE, k.getVisibility());
        assertEquals(View.INVISIBLE, salt.getVisibility());
    }

    @Test
    public void missingSaltConcentrationAlertsAndShowsNoResult() {
        Screens.click(a, "Buffer");
        // A blank salt field in buffer mode leaves the result empty and shows alert six.
        assertEquals("", calculate("0.1", "1.8", "5", ""));
        assertEquals(a.getString(R.string.alert_message_six), Screens.alert());
    }
}
