/*
 * Acts as the start screen: it shows the version string, opens the four calculator screens and
 * presents an information dialog. Each navigation method builds an Intent from an action name and
 * starts it, so the system launches whichever activity declares that action in an intent filter.
 * information, called from onCreate, wires the floating button to pass an HTML text to
 * showAlertBox, which renders it in a WebView inside a dialog.
 */
package rs.chemistry.chemist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
   FloatingActionButton infoBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView info = findViewById(R.id.info);
        info.setText(getString(R.string.version));
        information();
    }

    public void onEquationClick(View view) {

        // If no activity declares this action, startActivity throws ActivityNotFoundException. The
        // other three navigation methods rely on the same lookup.
        Intent i = new Intent("rs.chemistry.chemist.EquationTabActivity");
        startActivity(i);
    }

    public void onIdealGassClick(View view) {

        Intent i = new Intent("rs.chemistry.chemist.IdealGassActivity");
        startActivity(i);
    }

    public void onPHClick(View view) {

        Intent i = new Intent("rs.chemistry.chemist.PH_calculator");
        startActivity(i);
    }

    public void onConcentrationClick(View view) {

        Intent i = new Intent("rs.chemistry.chemist.ConcentrationActivity");
        startActivity(i);
    }

    /**
     * Must run after setContentView, because findViewById looks the button up in the inflated
     * layout.
     */
    public void information() {
        infoBtn = findViewById(R.id.floating_info);
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is HTML with paragraph alignment, bold tags, line breaks and anchors. A
                // plain dialog message would not render this markup, so showAlertBox displays it
                // in a WebView.
                String infoString = ("<p align=\"justify\">" +
                        "The application <b>CheMIST</b> is designed as an integral part of my book:" +
                        " 'Equilibria in Analytical Chemistry - workbook' (in Serbian: 'Ravnoteze u " +
                        "analitickoj hemiji - zbirka zadataka')." +
                        " <br><br><b>CheMIST</b> consists of four tools: <br> " +
                        "<br><b>1.) Equation solver</b> is a tool designed for calculating roots of three common types of polynomials. " +
                        "While it uses standard formulas for calculating square roots " +
                        "<a href=\"https://en.wikipedia.org/wiki/Quadratic_equation\">(wiki)</a>" +
                        " and cube roots <a href=\"https://en.wikipedia.org/wiki/Cubic_function\">(wiki)</a>, " +
                        "it uses Laguerre’s interpolation method <a href=\"https://en.wikipedia.org/wiki/Laguerre's_method\">(wiki)</a>" +
                        " for calculating roots of quartic function (fourth degree polynomial function).<br> " +
                        "<br><b>2.) Ideal gas calculator</b> uses ideal gas equation of state <a href=\"https://en.wikipedia.org/wiki/Ideal_gas_law\">(wiki)</a>" +
                        " for calculations. You need to input three parameters of state (out of four-" +
                        " pressure, volume, temperature, and the amount of substance) and it will " +
                        "calculate the fourth parameter. <br> " +
                        "<br><b>3.) pH calculator</b>  is designed for pH calculations of strong and weak acids (bases) and buffers. It " +
                        "takes into account hydronium ions from water autodissociation.The buffer pH is " +
                        "calculated using Henderson–Hasselbalch equation <a href=\"https://en.wikipedia.org/wiki/Henderson%E2%80%93Hasselbalch_equation\">(wiki)</a>. <br> " +
                        "<br><b>4.) Concentration calculator</b> can be very useful tool for laboratory work and for basic calculations " +
                        "in chemistry - making solutions from solids or liquids and dilution.<br> " +
                        "<br>If you experience any errors, bugs or have any suggestions related to this app " +
                        "please do not hesitate to contact me. My e-mail address is <b>author@mail.example</b> <br> " +
                        "<br>Thank you for using my application :-)" +
                        "</p>");
                showAlertBox(infoString);
            }
        });
    }

    public void showAlertBox(String message) {
        // Unlike the alert helpers of the other two screens, this one expects HTML and shows it in
        // a WebView set as the dialog's content view rather than as a message.
        WebView info = new WebView(this);
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);

        // setCancelable(false) leaves the YES button as the only way to close the dialog.
        alert_builder.setView(info).setCancelable(false).setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alert_builder.create();
        alert.setTitle("Info");
        info.setVerticalScrollBarEnabled(true);
        // The text/html MIME type with utf-8 encoding renders the markup, including non-ASCII
        // characters such as the typographic apostrophe and dash in the text.
        info.loadData(message, "text/html; charset=utf-8", "utf-8");
        alert.show();
    }
}
