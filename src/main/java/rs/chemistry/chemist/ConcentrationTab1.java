/*
 * Works out how many grams of solute are needed to make a solution of a given molarity and volume.
 * onCreateView binds the input fields, button and result view, then attaches a click listener. The
 * listener checks every field with checkField and parses it, and showResult writes the answer
 * sentence. If any field is not a number, an alert dialog is shown instead.
 */
package rs.chemistry.chemist;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

public class ConcentrationTab1 extends Fragment {

    InputMethodManager imm;

    private EditText concTab1, molarMassTab1, volumeTab1;
    private Button calculate;
    private TextView resultTab1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_concentration_1, container, false);

        concTab1 = rootView.findViewById(R.id.tab1_concentration);
        molarMassTab1 = rootView.findViewById(R.id.tab1_molar_mass);
        volumeTab1 = rootView.findViewById(R.id.tab1_volume);
        resultTab1 = rootView.findViewById(R.id.tab1_result);
        calculate = rootView.findViewById(R.id.tab1_calculate);

        // Taken once here so the click listener can hide the soft keyboard before the result or
        // the alert appears.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must come after the findViewById calls, because the listener is set on calculate and
        // reads the bound fields.
        onResultClickTab1();
        return rootView;
    }

    public void onResultClickTab1() {
        calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // An empty field makes parseDouble throw, so leaving any of the three blank leads
                // to the alert.
                if (checkField(concTab1) == true && checkField(molarMassTab1) == true && checkField(volumeTab1) == true) {

                    double conc = Double.parseDouble(concTab1.getText().toString());
                    double mmass = Double.parseDouble(molarMassTab1.getText().toString());
                    double vol = Double.parseDouble(volumeTab1.getText().toString());
                    showResult(conc, vol, mmass);
                } else {
                    showAlertBox(getString(R.string.alert_message_seven));
                }

            }
        });
    }

    /**
     * Returns true only when parseDouble accepts the text; any exception, such as one from an
     * empty field, is swallowed and gives false.
     */
    public boolean checkField(EditText editText) {
        boolean passed = false;
        try {
            Double.parseDouble(editText.getText().toString());
            passed = true;
        } catch (Exception e) {

        }
        return passed;
    }

    public void showAlertBox(String message) {

        AlertDialog.Builder alert_builder = new AlertDialog.Builder(getActivity());
        // The dialog is not cancelable, so the back key does not close it and its single button is
        // the way out.
        alert_builder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = alert_builder.create();
        alert.setTitle("Alert!");
        alert.show();

    }

    public void showResult(double conc, double vol, double mmass) {
        // Volume is in mL, so dividing by 1000 gives litres. For example, 0.1 M, 250 mL and 58.44
        // g/mol give 0.1*250*58.44/1000 = 1.461 g.
        double result = (conc * vol) * mmass / 1000;
        String s;
        DecimalFormat decimalNum = new DecimalFormat("###.###");
        DecimalFormat scientific = new DecimalFormat("0.###E0");

        // Above 0.1, at most three decimals are shown, as in "1.461". A value of 0.1 or below,
        // including zero, uses scientific form, so 0.05 becomes "5E-2".
        if (result > 0.1) {
            s = decimalNum.format(result);
        } else {
            s = scientific.format(result);
        }
        resultTab1.setText("To obtain " + vol + " mL \nof solution with concentration " + conc + " M \nyou need to dissolve  " + s + " gram of compound (M = "+mmass+" g/mol)");
    }
}
