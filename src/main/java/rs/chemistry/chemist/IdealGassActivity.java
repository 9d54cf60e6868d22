/*
 * Solves the ideal gas law pV = nRT for whichever of pressure, volume, amount or temperature the
 * user leaves blank, working internally in SI units. onCalculateClick uses getFreeField to find
 * the single unparsable field. calculateResult then converts the other three values to SI through
 * the getters, computes the missing one, converts it back to the chosen unit and writes it into
 * that field through showResult. The three unit dialogs set the shared factors unit_p, unit_v and
 * unit_t, which both the getters and calculateResult read, so a unit choice applies to input and
 * output alike.
 */
package rs.chemistry.chemist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class IdealGassActivity extends AppCompatActivity {

    /**
     * Gas constant in J/(mol·K), which fits pressure in Pa and volume in m3.
     */
    double r = 8.314;
    String messageAlertOne = "Only one field must be empty!";
    String messageAlertTwo = "The temperature cannot be less than 0 K or -273.15 C";
    EditText[] texts= new EditText[4];
    /**
     * Indexes in UNITS_P match the case numbers in showUnitsP. unit_p is the number of pascals in
     * one selected unit, and brojacP keeps the chosen index so the dialog reopens with that unit
     * checked.
     */
    private String[] UNITS_P = {"Pa", "kPa", "bar", "mbar", "atm", "mm Hg"};
    double unit_p = 1;
    int brojacP=0;
    /**
     * unit_v is how many of the selected unit make one m3, e.g. 1000 for dm3.
     */
    private String[] UNITS_V = {"m3", "dm3", "cm3"};
    double unit_v = 1;
    int brojacV=0;
    private String[] UNITS_T = {"K", "C"};
    /**
     * unit_t is an offset added to reach kelvin: 0 for K, 273.15 for C.
     */
    double unit_t = 0;
    int brojacT=0;

    Button button_p, button_v, button_t;

    EditText text_p, text_v, text_n, text_t;
    /**
     * The getters fill these during calculateResult, and getTemperature also writes t directly.
     */
    double p, v, n, t;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ideal_gas);
        TextView info = findViewById(R.id.ideal_gas_info);
        info.setText(getString(R.string.ideal_gas_info));
    }

    public void onCalculateClick(View view){
        // The fields are looked up on every click and stored in texts in the order p, v, n, t.
        text_p = findViewById(R.id.text_p);
        text_v = findViewById(R.id.text_v);
        text_n = findViewById(R.id.text_n);
        text_t = findViewById(R.id.text_t);
        texts[0]=text_p;
        texts[1]=text_v;
        texts[2]=text_n;
        texts[3]=text_t;
        EditText free = getFreeField(texts);
        // Null means that no field or more than one field failed to parse, so there is no single
        // value to solve for.
        if(free == null){
            showAlertBox(messageAlertOne);
        }else {
            calculateResult(free);
        }
    }

    public EditText getFreeField(EditText[] texts){
        EditText freeField = null;
        int numberFreeFields = 0;
        // A field counts as free when its text does not parse as a double, so empty and
        // non-numeric text are treated alike, and the last such field is remembered.
        for(EditText field : texts){
            try{
                Double.parseDouble(field.getText().toString());
            }catch (Exception e){

                numberFreeFields++;
                freeField =field;
            }
        }
        // With p and v both empty the count is 2, so null is returned even though freeField points
        // at v.
        if(numberFreeFields != 1) {
            freeField=null;
        }
        return freeField;
    }

    public void showAlertBox(String message){
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);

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

    public void calculateResult(EditText free){
        double result = 0;

        // Example: n = 1, T = 273.15 K and V = 22.4 with dm3 selected gives v = 0.0224 m3 and p =
        // 1 * 8.314 * 273.15 / 0.0224 ≈ 101383 Pa. With atm selected, that is divided by 101325
        // and shown as "1.001".
        switch (free.getId()){
            case R.id.text_p:
                n = getMoles();
                t = getTemperature();
                v = getVolume();
                result = (n * r * t) / v / unit_p;
                break;
            case R.id.text_v:
                n = getMoles();
                t = getTemperature();
                p = getPressure();
                // nRT/p is in m3, and multiplying by unit_v converts it to the selected unit, so
                // 0.0224 m3 becomes 22.4 dm3.
                result = (n * r * t / p) * unit_v;
                break;
            case R.id.text_n:
                p = getPressure();
                t = getTemperature();
                v = getVolume();
                result = p * v / r / t;
                break;
            case R.id.text_t:
                n = getMoles();
                p = getPressure();
                v = getVolume();
                // pV/(nR) is in kelvin. Subtracting unit_t gives Celsius when C is selected and
                // leaves kelvin unchanged when K is selected.
                result = ((p * v) / r / n )- unit_t;
                break;
        }
        showResult(free, result);
    }
    public void showResult(EditText free, double result){
        String s;
        // Locale.US fixes '.' as the decimal separator, so Double.parseDouble can read the written
        // result again on a later click. The thresholds match the equation tab: magnitudes above
        // 0.1 use "###.###", others use scientific notation, and zero is written as "0E0".
        DecimalFormat decimalNum = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        DecimalFormat scientific = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalNum.applyPattern("###.###");
        scientific.applyPattern("0.###E0");
        if (Math.abs(result) > 0.1) {
            s = decimalNum.format(result);
        }else{
            s = scientific.format(result);
        }
        free.setText(s);
    }

    public double getPressure(){

        // 2 in bar gives 2 * 100000 = 200000 Pa.
        return Double.parseDouble(text_p.getText().toString())*unit_p;
    }
    public double getVolume(){

        // 500 in cm3 gives 500 / 1000000 = 0.0005 m3.
        return Double.parseDouble(text_v.getText().toString()) / unit_v ;
    }
    public double getMoles(){

        return Double.parseDouble(text_n.getText().toString());
    }
    public double getTemperature(){
        // 25 in C gives 298.15 K. A result below 0 K shows an alert, and the calculation continues
        // with t set to 0.
        t = Double.parseDouble(text_t.getText().toString()) + unit_t ;
        if(t<0){
            showAlertBox(messageAlertTwo);
            t=0;
        }
        return t;
    }

    public void showUnitsP(View view){
        // button_p must be bound before the item listener below sets its label.
        button_p = findViewById(R.id.button_p);
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);

        alert_builder.setTitle("Chose units of pressure").setCancelable(false).setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                }).setSingleChoiceItems(UNITS_P, brojacP, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A choice applies at once: the factor, the remembered index and the button label
                // all change while the dialog is still open, and the YES button only closes it.
                unit_p=1;
                switch (which){
                    case 0: unit_p = 1.0;
                        brojacP=which;
                        button_p.setText("Pa");
                        break;
                    case 1: unit_p = 1000.0;
                        brojacP=which;
                        button_p.setText("kPa");
                        break;
                    case 2: unit_p = 100000.0;
                        brojacP=which;
                        button_p.setText("bar");
                        break;
                    case 3: unit_p = 100.0;
                        brojacP=which;
                        button_p.setText("mbar");
                        break;
                    case 4: unit_p = 101325.0;
                        brojacP=which;
                        button_p.setText("atm");
                        break;
                    case 5: unit_p = 133.322;
                        brojacP=which;
                        button_p.setText("mm Hg");
                        break;
                }
            }
        });

        AlertDialog alert = alert_builder.create();
        alert.setTitle("Choose units!");
        alert.show();
    }

    public void showUnitsV(View view){
        // Bound before the item listener below relabels it. Selection works as in showUnitsP.
        button_v = findViewById(R.id.button_v);
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);

        alert_builder.setTitle("Chose units of volume").setCancelable(false).setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                }).setSingleChoiceItems(UNITS_V, brojacV, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unit_v=1;
                switch (which){
                    case 0: unit_v = 1.0;
                        brojacV=which;
                        button_v.setText("m3");
                        break;
                    case 1: unit_v = 1000.0;
                        brojacV=which;
                        button_v.setText("dm3");
                        break;
                    case 2: unit_v = 1000000.0;
                        brojacV=which;
                        button_v.setText("cm3");
                        break;
                }
            }
        });

        AlertDialog alert = alert_builder.create();
        alert.setTitle("Choose units!");
        alert.show();
    }
    public void showUnitsT(View view){
        // Bound before the item listener below relabels it. Choosing C makes later temperature
        // inputs gain 273.15 and temperature results lose it.
        button_t = findViewById(R.id.button_t);
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);

        alert_builder.setTitle("Chose units of temperature").setCancelable(false).setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                }).setSingleChoiceItems(UNITS_T, brojacT, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unit_t=1;
                switch (which){
                    case 0: unit_t = 0;
                        brojacT=which;
                        button_t.setText("K");
                        break;
                    case 1: unit_t = 273.15;
                        brojacT=which;
                        button_t.setText("C");
                        break;
                }
            }
        });

        AlertDialog alert = alert_builder.create();
        alert.setTitle("Choose units!");
        alert.show();
    }
}
