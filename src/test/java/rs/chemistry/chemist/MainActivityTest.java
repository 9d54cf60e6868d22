/*
 * Robolectric tests for the start screen. They check the version text, the info dialog and its web
 * page content, and that each tool button starts the matching activity. Screens.open resolves the
 * intent the click starts to its activity class.
 */
package rs.chemistry.chemist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startScreenShowsVersionAndInfoDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The info view shows the version string resource.
        assertEquals(activity.getString(R.string.version), Screens.text(activity, R.id.info));

        // The floating info button opens a dialog that holds a WebView.
        activity.findViewById(R.id.floating_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = findWebView(dialog.getWindow().getDecorView());
        // getLastLoadData returns the HTML last passed to loadData on this WebView.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Ideal gas calculator"));
        // closeAlert casts the dialog shown last, so this dialog must be an appcompat AlertDialog.
        Screens.closeAlert();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachToolButtonStartsItsActivity() throws Exception {
        // Each label must start an activity of the listed class.
        assertTrue(Screens.open("Equation solver") instanceof EquationTabActivity);
        assertTrue(Screens.open("Ideal gas") instanceof IdealGassActivity);
        assertTrue(Screens.open("pH calculator") instanceof PH_calculator);
        assertTrue(Screens.open("Concentration") instanceof ConcentrationActivity);
    }

    /**
     * Depth-first search of the view tree: returns the first WebView met, or null when there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = findWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) return web;
            }
        }
        return null;
    }
}
