package com.fenledex.jj.other.arithmetic.calculator;

/**
 * Evaluates the answer expressions the generators build: integers joined by + - * /,
 * multiplication and division before addition and subtraction, left to right.
 */
public class Calculator {

    public static double conversion(String expression) {
        double sum = 0;
        double term = 0;
        char termOp = '*';
        char sumOp = '+';
        int i = 0;
        int n = expression.length();
        boolean first = true;
        while (i < n) {
            int start = i;
            while (i < n && (Character.isDigit(expression.charAt(i)) || expression.charAt(i) == '.')) i++;
            double number = Double.parseDouble(expression.substring(start, i));
            if (first) {
                term = number;
                first = false;
            } else if (termOp == '*') {
                term *= number;
            } else {
                term /= number;
            }
            char op = i < n ? expression.charAt(i++) : '+';
            if (op == '*' || op == '/') {
                termOp = op;
            } else {
                sum = sumOp == '+' ? sum + term : sum - term;
                sumOp = op;
                first = true;
            }
        }
        return sum;
    }
}
