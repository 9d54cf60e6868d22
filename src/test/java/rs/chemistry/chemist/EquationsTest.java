/*
 * Plain JUnit checks of the Quadratic and Cubic solvers without Android. They compare each complex
 * root's real and imaginary parts within a tolerance, and check how many real roots are reported.
 * Calls to solve on an existing object must replace the earlier roots and count.
 */
package rs.chemistry.chemist;

import static org.junit.Assert.assertEquals;

import org.apache.commons.math3.complex.Complex;
import org.junit.Test;

import rs.chemistry.chemist.equations.Cubic;
import rs.chemistry.chemist.equations.Quadratic;

public class EquationsTest {

    /**
     * Tolerance for floating-point roots.
     */
    private static final double EPS = 1e-9;

    private static void assertRoot(double re, double im, Complex root) {
        assertEquals(re, root.getReal(), EPS);
        assertEquals(im, root.getImaginary(), EPS);
    }

    @Test
    public void quadraticRealDoubleAndComplexRoots() {
        // x² − 3x + 2 = (x − 1)(x − 2); x1 is the larger root, 2.
        Quadratic two = new Quadratic(1, -3, 2);
        assertRoot(2, 0, two.getX1());
        assertRoot(1, 0, two.getX2());
        assertEquals(2, two.getNuberRealSolutions());

        // The discriminant is 16 − 16 = 0, so both roots are 2 and count as one real solution.
        Quadratic twice = new Quadratic(1, -4, 4);
        assertRoot(2, 0, twice.getX1());
        assertRoot(2, 0, twice.getX2());
        assertEquals(1, twice.getNuberRealSolutions());

        // The discriminant is 16 − 80 = −64, so x = (−4 ± 8i) / 4 = −1 ± 2i.
        Quadratic complex = new Quadratic(2, 4, 10);
        assertRoot(-1, 2, complex.getX1());
        assertRoot(-1, -2, complex.getX2());
        assertEquals(0, complex.getNuberRealSolutions());

        // Re-solving the same object with complex-root coefficients must reset the count to 0, and
        // the first real solution then reads 0.
        two.solve(2, 4, 10);
        assertEquals(0, two.getNuberRealSolutions());
        assertEquals(0, two.getRealSolutions()[0], EPS);
    }

    @Test
    public void cubicThreeRealRoots() {
        // 2(x − 1)(x − 2)(x − 3) = 2x³ − 12x² + 22x − 12; roots in the order 3, 1, 2.
        Cubic cubic = new Cubic(2, -12, 22, -12);
        assertEquals(3, cubic.getNumberOfRealRoots());
        assertRoot(3, 0, cubic.getX1());
        assertRoot(1, 0, cubic.getX2());
        assertRoot(2, 0, cubic.getX3());

        // Re-solving must replace the earlier count of 3.
        cubic.solve(1, 0, 1, -10);
        assertEquals(1, cubic.getNumberOfRealRoots());
        // A triple root counts as a single real root.
        cubic.solve(2, 6, 6, 2);
        assertEquals(1, cubic.getNumberOfRealRoots());
    }

    @Test
    public void cubicOneRealRootAndAComplexPair() {
        // (x - 2)(x^2 + 2x + 5)
        Cubic cubic = new Cubic(1, 0, 1, -10);
        // The real root 2 comes first, followed by the complex pair −1 ± 2i.
        assertEquals(1, cubic.getNumberOfRealRoots());
        assertRoot(2, 0, cubic.getX1());
        assertRoot(-1, 2, cubic.getX2());
        assertRoot(-1, -2, cubic.getX3());
    }

    @Test
    public void cubicTripleRoot() {
        // 2(x + 1)^3
        Cubic cubic = new Cubic(2, 6, 6, 2);
        // All three roots of a triple root must equal −1.
        for (Complex root : cubic.getAllSolutions()) {
            assertRoot(-1, 0, root);
        }
    }
}
