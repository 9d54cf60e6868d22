/*
 * Activity that computes H+ and OH- concentrations, pH and pOH for a strong, weak or buffer
 * solution of an acid or a base. The first radio group picks acid or base and the second picks the
 * solution type. A listener on the second group shows or hides the constant and salt fields to
 * match. A calculate click checks only the fields its type needs, stopping with an alert at the
 * first unparsable one. It then reads the values, derives one concentration and passes it to
 * showResult, which treats that value as OH- for a base and converts it.
 */
package rs.chemistry.chemist;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DecimalFormat;

public class PH_calculator extends AppCompatActivity {

    private RadioGroup radioGroup_one, radioGroup_two;

    private RadioButton radioButton_one, radioButton_two;

    private EditText valueK, exponentK, concentration, concentration_salt;

    private LinearLayout linearLayout, linearLayoutBuffer;

    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ph_calculator);

        // The listener is attached before the weak button is checked so that the setChecked call
        // below can fire it and set the matching field visibility.
        listenerForRadioGroupTwo();

        radioButton_two = findViewById(R.id.radioButton_weak);
        radioButton_two.setChecked(true);

    }

    public void onClickCalculate(View view){

        // The soft keyboard is hidden first so it does not cover the result text; this is skipped
        // when no view holds focus.
        final View hideFocus = this.getCurrentFocus();
        if (hideFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(hideFocus.getWindowToken(), 0);
        }

        radioGroup_one = findViewById(R.id.radioGroup_one);
        radioGroup_two = findViewById(R.id.radioGroup_two);

        int selected_id_one = radioGroup_one.getCheckedRadioButtonId();

        radioButton_one = findViewById(selected_id_one);

        int selected_id_two = radioGroup_two.getCheckedRadioButtonId();

        boolean acid;

        // Any selection other than the acid button is handled as a base.
        if(radioButton_one.getId() == R.id.radioButton_acid) acid = true;
        else acid = false;

        // The cases match the listener's cases; no other id computes anything.
        switch (selected_id_two){

            case R.id.radioButton_strong:

                calculateStrong(acid);

                break;

            case R.id.radioButton_weak:

                calculateWeak(acid);

                break;

            case R.id.radioButton_buffer:

                calculateBuffer(acid);

                break;

        }


    }

    /**
     * Strong solutions need only the concentration: for c = 0.01 the computed value is about 0.01,
     * giving pH 2 for an acid and pH 12 for a base.
     */
    public void calculateStrong(boolean acid){

        if(checkValueForC()){

            double c = getC();

            double h = strongAcidCalc(c);

            showResult(acid, h);

        }


    }

    /**
     * The checks must run before the getters, because the getters parse without catching; when
     * both fields are bad, only the concentration alert appears.
     */
    public void calculateWeak(boolean acid){

        if(checkValueForC()){

            if(checkValuesForK()){

                double c = getC();

                double k = getK();

                double h = weakAcidCalc(c, k);

                showResult(acid, h);

            }

        }


    }

    /**
     * Concentration, constant and salt concentration are checked in that order, and the first
     * failure stops the rest, so at most one alert appears per click.
     */
    public void calculateBuffer(boolean acid){


            if(checkValueForC()){

                if(checkValuesForK()){

                    if(checkValueCS()){

                        double c = getC();

                        double k = getK();

                        double cs = getCS();

                        double h = bufferCalculationH(c, k, cs);

                        showResult(acid, h);

                    }

                }

            }



    }

    public void listenerForRadioGroupTwo(){

        linearLayout = findViewById(R.id.constantField);
        linearLayoutBuffer = findViewById(R.id.linearLayout_buffer);

        radioGroup_two = findViewById(R.id.radioGroup_two);

        radioGroup_two.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // INVISIBLE keeps the hidden fields' layout space, so the rest of the form does
                // not shift when the type changes.
                switch (checkedId){

                    case R.id.radioButton_strong:

                        linearLayout.setVisibility(View.INVISIBLE);
                        linearLayoutBuffer.setVisibility(View.INVISIBLE);

                        break;

                    case R.id.radioButton_weak:

                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayoutBuffer.setVisibility(View.INVISIBLE);

                        break;

                    case R.id.radioButton_buffer:

                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayoutBuffer.setVisibility(View.VISIBLE);


                        break;

                }

            }
        });



    }


    /**
     * The constant is built from a mantissa and an exponent that is negated: value 1.8 with
     * exponent 5 gives 1.8e-5. Unparsable text throws NumberFormatException, so callers run
     * checkValuesForK first.
     */
    public double getK(){

        valueK = findViewById(R.id.valueK);
        exponentK = findViewById(R.id.exponentK);

        double value = Double.parseDouble(valueK.getText().toString());
        double exponent = Double.parseDouble(exponentK.getText().toString());

        return value * Math.pow(10, -exponent);
    }

    public double getC(){

        concentration = findViewById(R.id.concentration);

        return Double.parseDouble(concentration.getText().toString());
    }

    public double getCS(){

        concentration_salt = findViewById(R.id.editText_buffer);

        return Double.parseDouble(concentration_salt.getText().toString());
    }



    /**
     * Returns the positive root of h² + k·h − (k·c + Kw) = 0, which counts water's own ions. For c
     * = 0.1 and k = 1e-5 it gives about 9.95e-4, which shows as pH 3.
     */
    public double weakAcidCalc(double c, double k){

        // solving the quadratic equation

        double kw = 1e-14;

        return (-k + Math.sqrt(k * k + 4 * (k * c + kw)))/2;
    }

    /**
     * Returns the positive root of h² − c·h − Kw = 0, so dilute inputs approach 1e-7 rather than
     * dropping below it; c = 0 gives exactly 1e-7.
     */
    public double strongAcidCalc(double c){

        double kw = 1e-14;

        return (c + Math.sqrt(c * c + 4 * kw))/2;
    }

    /**
     * For an acid, h is already the H+ concentration. For a base, the incoming value is taken as
     * OH- and swapped, so base c = 0.01 ends with h = 1e-12 and oH = 0.01. pOH is computed as 14 −
     * pH, which matches the 1e-14 product used throughout.
     */
    public void showResult(boolean acid, double h){

        double oH;

        if(acid) oH = 1e-14 / h;
        else  {

            h = 1e-14 / h;
            oH = 1e-14 / h;

        }

        double pH = -Math.log10(h);
        double pOH = 14 - pH;

        DecimalFormat decimalPh = new DecimalFormat("###.##"); //decimal format for pH and pOH
        DecimalFormat scientific = new DecimalFormat("0.###E0"); //this will give 2.8E-9 as the output

        // The pattern ###.## rounds to at most two decimals and drops trailing zeros, so 3.00
        // shows as 3.
        String PH = decimalPh.format(pH); //pH after the format
        String POH = decimalPh.format(pOH);
        String H = scientific.format(h); //concentration of H after the format
        String OH = scientific.format(oH);

        result = findViewById(R.id.result);
        // fromHtml renders the sup tags as superscript charges and the br tags as line breaks.
        result.setText(Html.fromHtml(" H<sup>+</sup> concentration: "
                + H + " M <br>OH<sup>-</sup> concentration: "+ OH + " M <br> pH = " + PH + "<br>pOH = " + POH));

    }

    /**
     * Shows a dialog that can't be cancelled, whose only button dismisses it. Showing it does not
     * block the caller, which returns false right after.
     */
    public void showAlertBox(String message){

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };

        AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);

        alert_builder.setMessage(message).setCancelable(false)
                .setPositiveButton("YES", dialogClickListener);
        AlertDialog alert = alert_builder.create();
        alert.setTitle("Alert!");
        alert.show();
    }

    /**
     * Both fields are parsed only to test them and the results are discarded; getK parses them
     * again.
     */
    public boolean checkValuesForK(){

        valueK = findViewById(R.id.valueK);
        exponentK = findViewById(R.id.exponentK);

        try{ // try block to catch the exception of empty or letter input

            Double.parseDouble(valueK.getText().toString());
            Double.parseDouble(exponentK.getText().toString());

            return true;

        }catch (Exception exception){ // show alert box message if there is an exception

            showAlertBox(getString(R.string.alert_message_four));

            return false;
        }


    }

    /**
     * Parses the concentration field as a test only; getC parses it again afterwards.
     */
    public boolean checkValueForC(){

        concentration = findViewById(R.id.concentration);

        try{ // try block to catch the exception of empty or letter input

            Double.parseDouble(concentration.getText().toString());

            return true;

        }catch (Exception exception){ // show alert box message if there is an exception

            showAlertBox(getString(R.string.alert_message_five));

            return false;
        }


    }

    /**
     * Tests the salt field the same way; getCS reads it again.
     */
    public boolean checkValueCS(){

        concentration_salt = findViewById(R.id.editText_buffer);

        try{ // try block to catch the exception of empty or letter input

            Double.parseDouble(concentration_salt.getText().toString());

            return true;

        }catch (Exception exception){ // show alert box message if there is an exception

            showAlertBox(getString(R.string.alert_message_six));

            return false;
        }


    }

    /**
     * Returns k·c/cs, where c is the concentration field and cs the salt field. With k = 1.8e-5
     * and c = cs = 0.1 it gives 1.8e-5, about pH 4.74. For a base, showResult takes the same value
     * as OH-.
     */
    public double bufferCalculationH(double c, double k, double cs){

        return k * c / cs;
    }



}
