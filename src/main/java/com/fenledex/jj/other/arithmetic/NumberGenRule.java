/*
 * Holds the settings for generating one operand of an arithmetic question: a range kept as
 * strings, an operator, and the generated value. Identity rests on numberIndex alone, so equals
 * and hashCode treat two rules with the same index as the same rule whatever their other fields
 * hold. copy builds a new rule field by field.
 */
package com.fenledex.jj.other.arithmetic;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NumberGenRule {

    public NumberGenRule(int numberIndex) {
        this.numberIndex = numberIndex;
    }

    public int numberIndex;

    /**
     * Default range is 1 to 100, stored as text.
     */
    public String from = "1";
    public String to = "100";

    @Deprecated
    public boolean randomVisible;
    public int operator;
    public String operatorForUsing;

    public int generatedNumber;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NumberGenRule rule = (NumberGenRule) o;

        // Only numberIndex is compared; range, operator and generated value are ignored.
        return new EqualsBuilder().append(numberIndex, rule.numberIndex).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes numberIndex alone, which keeps it consistent with equals.
        return new HashCodeBuilder(17, 37).append(numberIndex).toHashCode();
    }

    @Override
    public String toString() {
        return "NumberGenRule{" +
                "numberIndex=" + numberIndex +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", randomVisible=" + randomVisible +
                ", operator=" + operator +
                ", operatorForUsing='" + operatorForUsing + '\'' +
                ", generatedNumber=" + generatedNumber +
                '}';
    }

    /**
     * Returns null for null input; String fields are shared by reference, which is harmless
     * because String is immutable.
     */
    public static NumberGenRule copy(NumberGenRule numberGenRule) {
        if (numberGenRule == null) {
            return null;
        }

        NumberGenRule rst = new NumberGenRule(numberGenRule.numberIndex);

        rst.operator = numberGenRule.operator;
        rst.from = numberGenRule.from;
        rst.to = numberGenRule.to;
        rst.randomVisible = numberGenRule.randomVisible;
        rst.operator = numberGenRule.operator;
        rst.operatorForUsing = numberGenRule.operatorForUsing;
        rst.generatedNumber = numberGenRule.generatedNumber;

        return rst;
    }
}
