/*
 * Solves AX³ + BX² + CX + D = 0 from four input fields and prints three possibly complex roots.
 * The calculate listener checks A with checkA, which must be a nonzero number, before
 * calculateResults parses the coefficients, defaulting B, C and D to 0, and builds a Cubic.
 * getStringResults formats each root's real and imaginary parts through formatResult into the
 * result view. The clear listener empties all inputs and the result.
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

import rs.chemistry.chemist.equations.Cubic;

public class EquationTab2Cub extends Fragment {

    InputMethodManager imm;

    private Button calculate, clear;
    private TextView info, result;
    private EditText editA, editB, editC, editD;
    /**
     * The Cubic from the latest successful calculation; it is replaced on each calculate tap and
     * not cleared by the clear button.
     */
    Cubic cubic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_equation_cubic, container, false);

        calculate = rootView.findViewById(R.id.cubic_calculate);
        clear = rootView.findViewById(R.id.cubic_clear);
        info = rootView.findViewById(R.id.cubic_info);
        // The sup tags make Html.fromHtml render the exponents as superscripts in the hint.
        info.setText(Html.fromHtml("AX<sup>3</sup> + BX<sup>2</sup> + CX + D = 0"));
        result = rootView.findViewById(R.id.cubic_result);
        editA = rootView.findViewById(R.id.cubic_a);
        editB = rootView.findViewById(R.id.cubic_b);
        editC = rootView.findViewById(R.id.cubic_c);
        editD = rootView.findViewById(R.id.cubic_d);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must follow the view binding, because both listeners use calculate, clear and the input
        // fields.
        onCalculateClick();
        onClearClick();
        return rootView;
    }

    public void onCalculateClick() {
        calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // If A is blank, non-numeric or zero, checkA has already shown an alert and the
                // previous result text is left as it was.
                if (checkA(editA)) {
                    cubic = calculateResults();
                    StringBuilder stringResults = getStringResults(cubic);
                    result.setText(stringResults);
                }
            }
        });
    }

    public void onClearClick() {
        clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the four inputs and the result text are emptied; the cubic field keeps its
                // last value.
                editA.setText("");
                editB.setText("");
                editC.setText("");
                editD.setText("");
                result.setText("");
            }
        });
    }

    public Cubic calculateResults() {
        double a, b, c, d;
        // Parsed without a try because checkA has just confirmed that this field holds a number.
        a = Double.parseDouble(editA.getText().toString());
        try {
            b = Double.parseDouble(editB.getText().toString());
        } catch (Exception e) {
            // Each optional coefficient falls back to 0 when blank or invalid and is written back
            // as "0", so the inputs show what was solved.
            b = 0;
            editB.setText("0");
        }
        try {
            c = Double.parseDouble(editC.getText().toString());
        } catch (Exception e) {
            c = 0;
            editC.setText("0");
        }
        try {
            d = Double.parseDouble(editD.getText().toString());
        } catch (Exception e) {
            d = 0;
            editD.setText("0");
        }
        return new Cubic(a, b, c, d);
    }

    /**
     * The same pattern is repeated for x1, x2 and x3, giving one line per root. A root with an
     * imaginary part of exactly 0 prints only its real part.
     */
    public StringBuilder getStringResults(Cubic cubic) {
        StringBuilder text = new StringBuilder();
        text.append("Result: \n");
        text.append("x1 = ");
        text.append(formatResult(cubic.getX1().getReal()));
        if (cubic.getX1().getImaginary()==0){
            text.append(" \n");
        } else
        {
            // For a negative imaginary part only a space is added, because the minus sign comes
            // from formatResult. For example, real -0.5 and imaginary -0.866 give "x1 = -0.5
            // -0.866 i".
            if (cubic.getX1().getImaginary()<0)
            {text.append(" ");
            } else {text.append(" + ");}
            text.append(formatResult(cubic.getX1().getImaginary()));
            text.append(" i\n");
        }
        text.append("x2 = ");
        text.append(formatResult(cubic.getX2().getReal()));
        if (cubic.getX2().getImaginary()==0){
            text.append(" \n");
        } else
        {
            // Same sign handling as for x1. A positive imaginary part such as 0.866 becomes " +
            // 0.866 i".
            if (cubic.getX2().getImaginary()<0)
            {text.append(" ");
            } else {text.append(" + ");}
            text.append(formatResult(cubic.getX2().getImaginary()));
            text.append(" i\n");
        }
        text.append("x3 = ");
        text.append(formatResult(cubic.getX3().getReal()));
        if (cubic.getX3().getImaginary()==0){
            text.append(" \n");
        } else
        {
            // Same sign handling as for x1 and x2.
            if (cubic.getX3().getImaginary()<0)
            {text.append(" ");
            } else {text.append(" + ");}
            text.append(formatResult(cubic.getX3().getImaginary()));
            text.append(" i\n");
        }
        return text;
    }

    public String formatResult(double result) {
        String s;
        DecimalFormat decimalNum = new DecimalFormat("###.###");
        DecimalFormat scientific = new DecimalFormat("0.###E0");
        // The absolute value decides the format, so -3 prints as "-3" while 0.05 and -0.05 print
        // as "5E-2" and "-5E-2".
        if (Math.abs(result) > 0.1) {
            s = decimalNum.format(result);
        } else {
            s = scientific.format(result);
        }
        // This check comes after formatting, so 0 replaces the scientific "0E0" with "0".
        if (result == 0) {
            s = "0";
        }
        return s;
    }

    /**
     * A must be numeric and nonzero, otherwise the equation is not cubic. A zero A shows
     * alert_message_three, and a parse failure shows alert_message_one.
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
