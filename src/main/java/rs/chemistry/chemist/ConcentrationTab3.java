/*
 * Works out how many mL of a stock solution of known molarity must be taken to get a desired
 * volume at a lower molarity. onCreateView binds the three inputs, the button and the result view,
 * then sets the click listener. The listener parses the fields and rejects a desired concentration
 * above the stock one. It then calls showResult, which applies the dilution relation and writes
 * the answer sentence.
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

public class ConcentrationTab3 extends Fragment {

    InputMethodManager imm;

    private EditText concTab3, desiredC, desiredVTab3;
    private Button calculate;
    private TextView resultTab3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_concentration_3, container, false);

        concTab3 = rootView.findViewById(R.id.tab3_stock_c);
        desiredC = rootView.findViewById(R.id.tab3_desired_c);
        desiredVTab3 = rootView.findViewById(R.id.tab3_desired_v);
        resultTab3 = rootView.findViewById(R.id.tab3_result);
        calculate = rootView.findViewById(R.id.tab3_calculate);
        // Kept so each tap on calculate can close the soft keyboard first.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must run after the views are bound, because the listener reads them.
        onResultClickTab3();
        return rootView;
    }

    public void onResultClickTab3() {
        calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Every field must parse before any value is used; a blank or non-numeric field
                // gives the generic alert.
                if (checkField(concTab3) == true && checkField(desiredC) == true && checkField(desiredVTab3) == true) {
                    double conc = Double.parseDouble(concTab3.getText().toString());
                    double desC = Double.parseDouble(desiredC.getText().toString());
                    double desV = Double.parseDouble(desiredVTab3.getText().toString());
                    // Only a strictly higher target is rejected, so equal concentrations pass and
                    // the result then equals the desired volume.
                    if (desC > conc) {
                        showAlertBox("Stock concentration must be higher than deserved concentration");
                    } else
                        showResult(conc, desC, desV);
                } else {
                    showAlertBox(getString(R.string.alert_message_seven));
                }
            }
        });
    }

    /**
     * Any exception from parseDouble, such as one from an empty field, makes this return false.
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

    public void showResult(double conc, double desC, double desV) {
        // Dilution keeps moles constant, so stock volume = desC*desV/conc. For example, a 2 M
        // stock, a 0.5 M target and 100 mL give 0.5*100/2 = 25 mL.
        double result = (desC * desV) / conc;
        String s;
        DecimalFormat decimalNum = new DecimalFormat("###.###");
        DecimalFormat scientific = new DecimalFormat("0.###E0");
        // 25 is shown as "25". Values of 0.1 and below switch to scientific form, so 0.05 becomes
        // "5E-2".
        if (result > 0.1) {
            s = decimalNum.format(result);
        } else {
            s = scientific.format(result);
        }
        resultTab3.setText("To obtain " + desV + " mL \nof solution with final concentration " + desC + " M \nyou need to take " + s + " mL of solution \nwith concentration " + conc + " M");
    }

}
