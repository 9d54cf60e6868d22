/*
 * Solves AX² + BX + C = 0 from three input fields and prints two possibly complex roots. The
 * calculate listener first checks A with checkA, which must be a nonzero number. calculateResults
 * then parses A, B and C, defaulting B and C to 0, and builds a Quadratic. getStringResults reads
 * each root's real and imaginary parts through formatResult. The clear listener empties the inputs
 * and the result text.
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

import rs.chemistry.chemist.equations.Quadratic;

public class EquationTab1Quad extends Fragment {

    InputMethodManager imm;

    private Button calculate, clear;
    private TextView info, result;
    private EditText editA, editB, editC;
    /**
     * Holds the last Quadratic built by calculate. Clear does not reset it; it is replaced on the
     * next calculation.
     */
    Quadratic quadratic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_equation_quadratic, container, false);

        calculate = rootView.findViewById(R.id.quad_calculate);
        clear = rootView.findViewById(R.id.quad_clear);
        info = rootView.findViewById(R.id.quad_info);
        // Html.fromHtml turns the sup tag into a superscript so the hint shows X squared.
        info.setText(Html.fromHtml("AX<sup>2</sup> + BX + C = 0"));
        result = rootView.findViewById(R.id.quad_result);
        editA = rootView.findViewById(R.id.quad_a);
        editB = rootView.findViewById(R.id.quad_b);
        editC = rootView.findViewById(R.id.quad_c);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Both listeners need the views bound above, so they are attached only after the
        // findViewById calls.
        onCalculateClick();
        onClearClick();
        return rootView;
    }

    public void onCalculateClick() {
        calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Only a valid nonzero A lets calculation go ahead. checkA shows its own alert
                // otherwise, so nothing else happens on failure.
                if (checkA(editA)) {
                    quadratic = calculateResults();
                    StringBuilder stringResults = getStringResults(quadratic);
                    result.setText(stringResults);
                }
            }
        });
    }

    public void onClearClick() {
        clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editA.setText("");
                editB.setText("");
                editC.setText("");
                result.setText("");
            }
        });
    }

    public Quadratic calculateResults() {
        double a, b, c;
        // No try is needed here, because checkA has already confirmed that A parses.
        a = Double.parseDouble(editA.getText().toString());
        try {
            b = Double.parseDouble(editB.getText().toString());
        } catch (Exception e) {
            // A blank or non-numeric B is treated as 0 and written back as "0", so the screen
            // shows the value actually used.
            b = 0;
            editB.setText("0");
        }
        try {
            c = Double.parseDouble(editC.getText().toString());
        } catch (Exception e) {
            c = 0;
            editC.setText("0");
        }
        return new Quadratic(a, b, c);
    }

    /**
     * Builds one line per root: "x = real" when the imaginary part is exactly 0, otherwise the
     * real part followed by the imaginary part and " i".
     */
    public StringBuilder getStringResults(Quadratic quadratic) {
        StringBuilder text = new StringBuilder();
        text.append("Result: \n");
        text.append("x1 = ");
        text.append(formatResult(quadratic.getX1().getReal()));
        if (quadratic.getX1().getImaginary()==0){
            text.append(" \n");
        } else {
            text.append(" + ");
            text.append(formatResult(quadratic.getX1().getImaginary()));
            text.append(" i\n");
        }
        text.append("x2 = ");
        text.append(formatResult(quadratic.getX2().getReal()));
        if (quadratic.getX2().getImaginary()==0){
            text.append(" \n");
        } else
            {
                // A negative imaginary part already carries its minus sign from formatResult, so
                // only a space is added. For example, real 1 and imaginary -1.5 give "x2 = 1 -1.5
                // i".
                if (quadratic.getX2().getImaginary()<0)
                {text.append(" ");
                } else {text.append(" + ");}
                text.append(formatResult(quadratic.getX2().getImaginary()));
                text.append(" i\n");
            }
        return text;
    }

    public String formatResult(double result) {
        String s;
        DecimalFormat decimalNum = new DecimalFormat("###.###");
        DecimalFormat scientific = new DecimalFormat("0.###E0");
        // Uses the absolute value so negative numbers are formatted the same way as positive ones.
        // Both 2.5 and -2.5 keep up to three decimals, while -0.05 becomes "-5E-2".
        if (Math.abs(result) > 0.1) {
            s = decimalNum.format(result);
        } else {
            s = scientific.format(result);
        }
        // Zero would otherwise fall into scientific form and print as "0E0", so it is replaced
        // with a plain "0".
        if (result == 0) {
            s = "0";
        }
        return s;
    }

    /**
     * Returns false and shows alert_message_three when A is 0, because the equation would then not
     * be quadratic. It shows alert_message_one when A does not parse.
     */
    public boolean checkA(EditText editText) {
        boolean passed = true;
        try {
            double value = Double.parseDouble(editText.getText().toString());
            if (value == 0){
                passed = false;
                showAlertBox(getString(R.string.alert_message_three));}
        } catch (Exception e) {
            showAlertBox(getString(R.string.alert_message_one));
            passed = false;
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
}
