/*
 * Solves a·x² + b·x + c = 0 and stores both roots as complex numbers. When the roots are real it
 * also keeps them as doubles, with a count of distinct real roots. The constructor calls solve,
 * and calling it again replaces every result.
 */
package rs.chemistry.chemist.equations;

import org.apache.commons.math3.complex.Complex;

public class Quadratic {

    private double a1, b1, a2, b2;
    private Complex x1, x2;
    private double[] realSolutions = new double[2];
    private int nuberRealSolutions = 0;

    public Quadratic(double a, double b, double c){

        solve(a, b, c);
    }

    public void solve(double a, double b, double c){

        double D1 = b * b - 4 * a * c;

        // For x² − 3x + 2, D1 = 1 gives the roots 2 and 1 with a count of 2. A zero discriminant
        // stores the same root twice but counts it once.
        if(D1 >= 0){

            a1 = (-b + Math.sqrt(D1))/2 / a;
            b1 = 0;
            realSolutions[0] = a1;
            nuberRealSolutions = 1;

            a2 = (-b -Math.sqrt(D1))/2 / a;
            realSolutions[1] = a2;
            if (D1 != 0) nuberRealSolutions = 2;

            b2 = 0;

        }else{

            // Negative discriminant: no real solutions, so the count is 0 and realSolutions holds
            // zeros, as in a fresh instance.
            realSolutions = new double[2];
            nuberRealSolutions = 0;
            a1 = -b / 2 / a;

            b1 = Math.sqrt(-D1)/ 2 / a;

            a2 = -b / 2 / a;
            b2 = -Math.sqrt(-D1)/ 2 / a;

        }

        x1 = new Complex(a1, b1);
        x2 = new Complex(a2, b2);


    }


    /**
     * Builds a new two-element array on each call, whereas getRealSolutions returns the stored
     * array.
     */
    public Complex[]  getComplexSolutions(){

        Complex solutions[] = {x1, x2};

        return solutions;
    }

    public double[] getRealSolutions(){

        return realSolutions;
    }

    public Complex getX1() {
        return x1;
    }

    public Complex getX2() {
        return x2;
    }

    public int getNuberRealSolutions() {
        return nuberRealSolutions;
    }


}
