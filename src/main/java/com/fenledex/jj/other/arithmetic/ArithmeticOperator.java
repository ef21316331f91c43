/*
 * Converts the bit-flag operator codes to and from their display symbols and Chinese descriptions,
 * using two SparseArrays that the static block fills once. Combined codes are ORs of the single
 * ones: ADD_SUB is 1|2 = 3, MULTI_DIVIDE is 4|8 = 12 and ALL is 15. Their symbol strings are the
 * single symbols concatenated. randomOperator uses that layout to pick one character from a
 * combined symbol string, and replaceForCalculate maps a picked display symbol to its calculation
 * form.
 */
package com.fenledex.jj.other.arithmetic;

import android.text.TextUtils;
import android.util.SparseArray;

import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 算术运算符代码与其符号、描述之间的转换
 */

public class ArithmeticOperator {
    public static final int ADD = 1;
    public static final int SUB = 2;
    public static final int MULTI = 4;
    public static final int DIVIDE = 8;
    public static final int ADD_SUB = 3;
    public static final int MULTI_DIVIDE = 12;
    public static final int ALL = 15;

    private static SparseArray<String> mOperators = new SparseArray<>();
    private static SparseArray<String> mOperatorDescs = new SparseArray<>();

    static {
        mOperators.put(ADD, "+");
        mOperators.put(SUB, "-");
        mOperators.put(MULTI, "×");
        mOperators.put(DIVIDE, "÷");
        mOperators.put(ADD_SUB, "+-");
        mOperators.put(MULTI_DIVIDE, "×÷");
        mOperators.put(ALL, "+-×÷");

        mOperatorDescs.put(ADD, "加法运算");
        mOperatorDescs.put(SUB, "减法运算");
        mOperatorDescs.put(MULTI, "乘法运算");
        mOperatorDescs.put(DIVIDE, "除法运算");
        mOperatorDescs.put(ADD_SUB, "加减运算");
        mOperatorDescs.put(MULTI_DIVIDE, "乘除运算");
        mOperatorDescs.put(ALL, "四则运算");
    }

    public static String translate(int operator) {
        // Returns null for any code that is not one of the seven keys, such as 5.
        return mOperators.get(operator);
    }

    public static int translate(String operator) {
        int index = -1;

        // SparseArray keeps its keys sorted, so symbols are tried in the order 1, 2, 3, 4, 8, 12,
        // 15. A null or unknown symbol falls through to ADD.
        for(int i = 0; i < mOperators.size(); i++) {
            if(TextUtils.equals(operator, mOperators.valueAt(i))) {
                index = i;
                break;
            }
        }

        if(index < 0) {
            return ADD;
        }
        return mOperators.keyAt(index);
    }

    /**
     * 根据传入的operator,返回对应运算符的集合
     * @param operator 运算符代码
     * @return 对应的集合
     */
    public static List<String> genListForOperators(int operator) {
        List<String> ret = new ArrayList<>();
        // A combined code lists its single symbols first and then its own combined symbol; for
        // example, ADD_SUB gives [+, -, +-]. Any other code gives an empty list.
        switch (operator) {
            case ADD:
            case SUB:
            case MULTI:
            case DIVIDE:
                ret.add(translate(operator));
                break;

            case ADD_SUB:
                ret.add(translate(ADD));
                ret.add(translate(SUB));
                ret.add(translate(operator));
                break;

            case MULTI_DIVIDE:
                ret.add(translate(MULTI));
                ret.add(translate(DIVIDE));
                ret.add(translate(operator));
                break;

            case ALL:
                ret.add(translate(ADD));
                ret.add(translate(SUB));
                ret.add(translate(MULTI));
                ret.add(translate(DIVIDE));
                ret.add(translate(ADD_SUB));
                ret.add(translate(MULTI_DIVIDE));
                ret.add(translate(ALL));
                break;
        }


        return ret;
    }

    public static String randomOperator(int operator) {
        String translate = ArithmeticOperator.translate(operator);

        // A single-operator code has a one-character symbol and is returned as is. The code must
        // be one of the seven keys, since translate returns null otherwise.
        if(translate.length() == 1) {
            Logger.d("ArithmeticOperator.randomOperator.operator=" + translate);
            return translate;
        } else {
            // Math.random() lies in [0,1), so the index runs from 0 to length-1; for ALL with 0.6,
            // (int)(2.4) = 2 picks ×.
            int index = (int) (Math.random() * translate.length());
            Logger.d("ArithmeticOperator.randomOperator.operator=" + translate + ",index=" + index);
            return translate.substring(index, index + 1);
        }
    }

    /**
     * 由于界面采用的乘除符号与本质运算符符号不同,所以在运算时需要进行一次转换
     * @param operator 运算符
     * @return 替换过后的运算符
     */
    public static String replaceForCalculate(String operator) {
        // Any other symbol, such as + or -, is returned unchanged.
        switch (operator) {
            case "×":
                operator = "*";
                break;
            case "÷":
                operator = "/";
                break;
        }

        return operator;
    }

    public static String operator2Desc(int operator) {
        // An unknown code gets the literal text "null", not a null reference.
        return mOperatorDescs.get(operator, "null");
    }

    public static int desc2Operator(String desc) {
        Logger.d("mOperatorDescs=" + mOperatorDescs);
        for(int i = 0; i < mOperatorDescs.size(); i ++) {
            if(TextUtils.equals(mOperatorDescs.valueAt(i), desc)) {
                return mOperatorDescs.keyAt(i);
            }
        }

        // Returns 0 for an unknown description; 0 is not one of the seven codes.
        return 0;
    }
}
