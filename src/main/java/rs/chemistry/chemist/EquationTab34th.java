/*
 * Reads the five coefficients of a fourth-degree polynomial from text fields, finds all four
 * complex roots with the Apache Commons Math Laguerre solver and prints them as text. onCreateView
 * binds the views and installs the calculate and clear listeners. A calculate click hides the
 * keyboard, validates A through checkA, then runs calculateResults, getStringResults and
 * formatResult in that order. checkA must pass before calculateResults runs, because
 * calculateResults parses A with no fallback of its own.
 */
package rs.chemistry.chemist;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.complex.Complex;

public class EquationTab34th extends Fragment {

    private Button calculate, clear;
    private TextView result, info;
    private EditText editA, editB, editC, editD, editE;
    /**
     * Obtained in onCreateView and used by the calculate listener to hide the soft keyboard.
     */
    InputMethodManager imm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_equation_4th, container, false);

        calculate = rootView.findViewById(R.id.calculate_4th);
        clear = rootView.findViewById(R.id.clear_4th);
        info = rootView.findViewById(R.id.info_4th);
        // fromHtml turns the sup tags into superscript exponents in the equation shown above the
        // inputs.
        info.setText(Html.fromHtml("AX<sup>4</sup> + BX<sup>3</sup> + CX<sup>2</sup> + DX + E = 0"));
        result = rootView.findViewById(R.id.tab_4th_result);
        editA = rootView.findViewById(R.id.tab_4th_a);
        editB = rootView.findViewById(R.id.tab_4th_b);
        editC = rootView.findViewById(R.id.tab_4th_c);
        editD = rootView.findViewById(R.id.tab_4th_d);
        editE = rootView.findViewById(R.id.tab_4th_e);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both listeners use views bound above, so these calls come after every findViewById.
        onCalculateClick();
        onClearClick();

        return rootView;
    }

    public void onCalculateClick() {
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // A zero or unparsable A stops here with an alert and leaves the previous result
                // text as it was.
                if (checkA(editA)) {
                    Complex[] results = calculateResults();
                    StringBuilder stringResults = getStringResults(results);
                    result.setText(stringResults);
                }
            }
        });
    }

    public Complex[] calculateResults() {
        // No try here: checkA has already confirmed that this text parses to a nonzero number.
        double a = Double.parseDouble(editA.getText().toString());
        double b;
        try {
            // Any parse failure, such as an empty field, counts B as 0 and writes "0" back so the
            // field shows the value used; C, D and E below follow the same rule.
            b = Double.parseDouble(editB.getText().toString());
        } catch (Exception e) {
            b = 0;
            editB.setText("0");
        }
        double c;
        try {
            c = Double.parseDouble(editC.getText().toString());
        } catch (Exception e) {
            c = 0;
            editC.setText("0");
        }
        double d;
        try {
            d = Double.parseDouble(editD.getText().toString());
        } catch (Exception e) {
            d = 0;
            editD.setText("0");
        }
        double e;
        try {
            e = Double.parseDouble(editE.getText().toString());
        } catch (Exception e1) {
            e = 0;
            editE.setText("0");
        }
        LaguerreSolver laguerreSolver = new LaguerreSolver();
        // coefficients in ascending order of power
        double[] coefficients = {e,d,c,b,a};
        // For x^4 - 16 = 0 (A=1, B=C=D=0, E=-16) the array is {-16,0,0,0,1}, and the solver
        // returns approximations of 2, -2, 2i and -2i, starting its search from 0.
        return laguerreSolver.solveAllComplex(coefficients,0);
    }

    public StringBuilder getStringResults(Complex[] results) {
        // Each of the four roots, read from indexes 0 to 3, gets a line "xN = real", followed by
        // the imaginary part and " i" when that part is not zero.
        StringBuilder text = new StringBuilder();
        text.append("Result: \n");
        text.append("x1 = ");
        text.append(formatResult(results[0].getReal()));
        // The test is exact, so any nonzero imaginary part is printed, however small it is.
        if(results[0].getImaginary()==0){
            text.append(" \n");
        }else{
            // A negative imaginary part carries its own minus sign from formatting, so only a
            // space is added: 0 - 2i prints as "0 -2 i", while 0 + 2i prints as "0 + 2 i".
            if(results[0].getImaginary()<0){
                text.append(" ");
            }else{
                text.append(" + ");
            }
            text.append(formatResult(results[0].getImaginary()));
            text.append(" i\n");
        }

        text.append("x2 = ");
        text.append(formatResult(results[1].getReal()));
        if(results[1].getImaginary()==0){
            text.append(" \n");
        }else{
            if(results[1].getImaginary()<0){
                text.append(" ");
            }else{
                text.append(" + ");
            }
            text.append(formatResult(results[1].getImaginary()));
            text.append(" i\n");
        }

        text.append("x3 = ");
        text.append(formatResult(results[2].getReal()));
        if(results[2].getImaginary()==0){
            text.append(" \n");
        }else{
            if(results[2].getImaginary()<0){
                text.append(" ");
            }else{
                text.append(" + ");
            }
            text.append(formatResult(results[2].getImaginary()));
            text.append(" i\n");
        }

        text.append("x4 = ");
        text.append(formatResult(results[3].getReal()));
        if(results[3].getImaginary()==0){
            text.append(" \n");
        }else{
            if(results[3].getImaginary()<0){
                text.append(" ");
            }else{
                text.append(" + ");
            }
            text.append(formatResult(results[3].getImaginary()));
            text.append(" i\n");
        }

        return text;
    }

    public void onClearClick() {
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With A cleared, the next calculate click fails checkA until a new A is entered.
                editA.setText("");
                editB.setText("");
                editC.setText("");
                editD.setText("");
                editE.setText("");
                result.setText("");
            }
        });
    }

    public String formatResult(double result) {
        String s;
        // Values above 0.1 in magnitude keep up to three decimals, so 3.14159 becomes "3.142".
        // Smaller ones, including exactly 0.1, use scientific notation, so 0.00123 becomes
        // "1.23E-3". Both formats take their symbols from the device's default locale.
        DecimalFormat decimalNum = new DecimalFormat("###.###");
        DecimalFormat scientific = new DecimalFormat("0.###E0");
        if (Math.abs(result) > 0.1) {
            s = decimalNum.format(result);
        } else {
            s = scientific.format(result);
        }
        // Zero would otherwise come out of the scientific branch as "0E0".
        if (result == 0) s = "0";
        return s;
    }

    /**
     * Returns false after showing an alert. One message covers text that does not parse as a
     * double, and another covers a value of exactly 0, which would leave no x^4 term.
     */
    public boolean checkA(EditText editText) {
        boolean passed = true;
        try {
            double d = Double.parseDouble(editText.getText().toString());
            if (d == 0) {
                passed = false;
                showAlertBox(getString(R.string.alert_message_three));
            }
        } catch (Exception e) {
            showAlertBox(getString(R.string.alert_message_one));
            passed = false;
        }
        return passed;

    }

    public void showAlertBox(String message) {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(getActivity());
        // setCancelable(false) keeps the dialog open on back presses and outside touches, so the
        // YES button is the only way to close it.
        alert_builder.setMessage(message).setCancelable(false).setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alert_builder.create();
        alert.setTitle("Alert!");
        alert.show();
    }
}
