/*
 * Works out what volume of a stock solution, given by mass percentage and density, must be diluted
 * to reach a target molarity and volume. onCreateView binds five inputs, the button and the result
 * view, then sets the click listener. The listener requires every field to parse before calling
 * showResult and shows an alert otherwise. showResult computes the volume and writes it, with its
 * inputs, into the result view.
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

public class ConcentrationTab2 extends Fragment {

    InputMethodManager imm;

    private EditText concTab2, volumeTab2, molarMassTab2, density, percentage;
    private Button calculate;
    private TextView resultTab2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_concentration_2, container, false);

        concTab2 = rootView.findViewById(R.id.tab2_desired_c);
        molarMassTab2 = rootView.findViewById(R.id.tab2_molar_mass);
        volumeTab2 = rootView.findViewById(R.id.tab2_desired_v);
        density = rootView.findViewById(R.id.tab2_density);
        percentage = rootView.findViewById(R.id.tab2_percentage);
        calculate = rootView.findViewById(R.id.tab2_calculate);
        resultTab2 = rootView.findViewById(R.id.tab2_result);
        // Kept so the listener can close the soft keyboard when calculate is tapped.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Needs the views bound above, since the listener uses calculate and all five inputs.
        onResultClickTab2();
        return rootView;
    }

    public void onResultClickTab2() {
        calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // All five fields must parse as doubles; a blank field fails checkField and leads
                // to the alert.
                if (checkField(concTab2) == true && checkField(molarMassTab2) == true && checkField(volumeTab2) == true && checkField(density) == true && checkField(percentage) == true) {
                    double conc = Double.parseDouble(concTab2.getText().toString());
                    double mmass = Double.parseDouble(molarMassTab2.getText().toString());
                    double vol = Double.parseDouble(volumeTab2.getText().toString());
                    double dens = Double.parseDouble(density.getText().toString());
                    double perc = Double.parseDouble(percentage.getText().toString());
                    // The order here (conc, mmass, vol, dens, perc) matches the showResult
                    // signature, which differs from the argument order in the other concentration
                    // tabs.
                    showResult(conc, mmass, vol, dens, perc);
                } else {
                    showAlertBox(getString(R.string.alert_message_seven));
                }
            }
        });
    }

    /**
     * A field passes only if parseDouble does not throw on its text; every exception counts as a
     * failure.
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

    public void showResult(double conc, double mmass, double vol, double dens, double perc) {
        // Grams of solute are conc*vol*mmass/1000. Dividing by perc/100 gives grams of stock
        // solution, and dividing by density gives mL, which reduces to one division by 10. For
        // example, 0.1 M, 500 mL, 36.46 g/mol, 1.19 g/mL and 37 % give 1823/1.19/37/10 ≈ 4.14 mL.
        double res = (conc * vol) * mmass / dens / perc / 10;
        String s;
        DecimalFormat decimalNum = new DecimalFormat("###.###");
        DecimalFormat scientific = new DecimalFormat("0.###E0");
        // Values above 0.1 keep up to three decimals, so 4.14036 becomes "4.14". Smaller values,
        // including 0.1 itself, use the "0.###E0" form.
        if (res > 0.1) {
            s = decimalNum.format(res);
        } else {
            s = scientific.format(res);
        }
        resultTab2.setText("To obtain " + vol + " mL \nof solution with final concentration " + conc + " M \nyou need to dissolve  " + s + " mL of compound's solution \n(M = " + mmass + " g/mol, density = " + dens + "g/mL)");
    }
}
