/*
 * Complex arithmetic on pairs of doubles. Each operation builds a new Complex from the two public
 * final parts and leaves its operands unchanged. The forms that take k fold a real factor into the
 * same step.
 */
package org.valnotra.mydep.primitives;

/**
 * Immutable complex number: every operation returns a new object, so operands can be reused
 * after chaining.
 */
public class Complex {
	public final double real, imag;

	public Complex(double re, double im) {
		real = re;
		imag = im;
	}

	public Complex(Complex c) {
		this(c.real, c.imag);
	}

	public Complex add(Complex c) {
		return new Complex(real + c.real, imag + c.imag);
	}

	/** this + k*c */
	public Complex add(double k, Complex c) {
		return new Complex(real + k * c.real, imag + k * c.imag);
	}

	public Complex sub(Complex c) {
		return new Complex(real - c.real, imag - c.imag);
	}

	/** this - k*c */
	public Complex sub(double k, Complex c) {
		return new Complex(real - k * c.real, imag - k * c.imag);
	}

	public Complex multiply(Complex c) {
		return new Complex(real * c.real - imag * c.imag, real * c.imag + imag * c.real);
	}

	public Complex multiply(double k) {
		return new Complex(k * real, k * imag);
	}

	/** k*this*c */
	public Complex multiply(double k, Complex c) {
		return multiply(c).multiply(k);
	}

	public Complex divide(Complex c) {
		// d is |c|^2, and multiplying by the conjugate of c over d gives the quotient. For
		// example, (1+2i)/(1+1i) has d = 2, real (1+2)/2 = 1.5 and imag (2-1)/2 = 0.5. A zero c
		// makes d zero, which gives infinite or NaN parts rather than an exception.
		double d = c.real * c.real + c.imag * c.imag;
		return new Complex((real * c.real + imag * c.imag) / d, (imag * c.real - real * c.imag) / d);
	}

	/** modulus |z| */
	public double mod() {
		return Math.hypot(real, imag);
	}
}
