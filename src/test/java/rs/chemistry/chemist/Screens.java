/*
 * Test helpers that drive the app through the UI. open clicks a start screen button by its text
 * and starts the activity the resulting intent resolves to, and openTab also moves its pager.
 * After each click the main looper is idled, so posted work and dialogs exist before the next
 * lookup. Dialog helpers read and close whichever dialog was shown last, which is why tests close
 * an alert before expecting the next one.
 */
package rs.chemistry.chemist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the screens as a user would: buttons by their text, fields by their id. */
final class Screens {

    /**
     * Static helpers only; no instances.
     */
    private Screens() {
    }

    /** Clicks the start screen's button with that text and starts the activity its intent resolves to. */
    @SuppressWarnings("unchecked")
    static Activity open(String button) throws ClassNotFoundException {
        // A fresh start screen on every call.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, button);
        // The intent the click asked to start; Robolectric records it instead of launching
        // anything.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Resolves the intent's target class name through the package manager, which works whether
        // the intent names its class directly or only matches it.
        String name = main.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup runs create, start and resume, so the returned activity has its views ready.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
    }

    /** Opens the tab screen behind that start screen button at the tab with that index. */
    static Activity openTab(String button, int index) throws ClassNotFoundException {
        // Only for screens whose layout has R.id.pager.
        Activity activity = open(button);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index);
        // Idling lets the pager attach the chosen tab's fragment view before its fields are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted, such as showing a dialog, before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also returns views whose text only contains the label, ignoring case,
        // so the loop keeps exact matches only.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                // Only the first exact match is clicked; with no match nothing is clicked.
                view.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types each value into the field at the same position. */
    static void fill(Activity activity, int[] fields, String... values) {
        // One value per field; extra values are ignored, and fewer values than fields throws.
        for (int i = 0; i < fields.length; i++) {
            type(activity, fields[i], values[i]);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last, or null when none is showing. */
    static String alert() {
        // The most recently created dialog, which may already be dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        // Reads the standard message view of an alert.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Closes the dialog shown last with its button, as the user must before the next step. */
    static void closeAlert() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Processes the dismissal so the dialog is no longer showing before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
