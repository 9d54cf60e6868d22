/*
 * Solves a·x³ + b·x² + c·x + d = 0 by reducing it to a depressed cubic with coefficients f and g;
 * h then acts as the discriminant that picks the method. The constructor runs solve once, and
 * later solve calls overwrite the roots and the real-root count that the getters read.
 */
package rs.chemistry.chemist.equations;

import org.apache.commons.math3.complex.Complex;

public class Cubic {

    private int nRealRoots = 1;

    private Complex x1, x2, x3;

    private Complex[] root = new Complex[3];

    private double f, g, h;

    public Cubic(double a, double b, double c, double d) {
        solve(a, b, c, d);
    }

    /**
     * a must be nonzero, since every step divides by it. Example x³ − 6x² + 11x − 6: f = −1, g = 0
     * and h = −1/27, so the trigonometric branch gives the roots 3, 1 and 2.
     */
    public void solve(double a, double b, double c, double d){

        // The count is reset so a reused instance does not keep a count of 3 from an earlier
        // solve.
        nRealRoots = 1;

        f = (3 * c / a - b * b / a / a) / 3;
        g = (2 * b * b * b / a / a / a - 9 * b * c / a / a + 27 * d / a) / 27;
        h = g * g / 4 + f * f * f / 27;

        // Triple root: all three roots equal -cbrt(d/a), and the real-root count stays at 1.
        if(h == 0 && g == 0 && f == 0){

            double temp =  - Math.cbrt(d / a);

            x1 = new Complex(temp);
            x2 = new Complex(temp);
            x3 = new Complex(temp);

        }else if(h <= 0){

            double i = Math.sqrt((g * g / 4 - h));
            double j = Math.cbrt(i);
            double k = Math.acos(-g / 2 / i);
            double l = -j;
            double m = Math.cos(k / 3);
            double n = Math.sqrt(3) * Math.sin(k / 3);
            double p = -b / 3 / a;

            x1 = new Complex( 2 * j * Math.cos(k / 3) + p);
            x2 = new Complex((m + n) * l + p);
            x3 = new Complex((m - n) * l + p);

            nRealRoots = 3;

        }else{

            // For h > 0, Cardano's two cube roots give one real root and a complex conjugate pair.
            double s = Math.cbrt(-g / 2 + Math.sqrt(h));
            double u = Math.cbrt(-g / 2 - Math.sqrt(h));

            x1 = new Complex(s + u - b / 3 / a);
            x2 = new Complex(-(s + u)/ 2 - b / 3 / a, (s - u) * Math.sqrt(3) / 2);
            x3 = new Complex(-(s + u)/ 2 - b / 3 / a, -(s - u) * Math.sqrt(3) / 2);

        }

        root[0] = x1;
        root[1] = x2;
        root[2] = x3;

    }

    public int getNumberOfRealRoots(){

        return nRealRoots;
    }

    public Complex[] getAllSolutions(){

        // Returns the stored array itself, so a later solve changes its contents.
        return root;
    }

    public Complex getX1() {
        return root[0];
    }

    public Complex getX2() {
        return root[1];
    }

    public Complex getX3() {
        return root[2];
    }


}
