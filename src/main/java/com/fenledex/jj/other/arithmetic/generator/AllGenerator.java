/*
 * Generates questions mixing all four operations from per-operand rules. Each gen call resolves
 * combined operator code 15. It then splits the operands into runs joined by the codes in mOps and
 * fills each run with MultiDivideGenerator.gen. The remaining operands get one AddSubGenerator.gen
 * call. The fixed numbers are written into compareRules, whose entries then form the question and
 * answer. The helper generators are used only through the rule lists passed to their gen and
 * check. generic keeps drawing until it has enough questions with a positive answer.
 */
package com.fenledex.jj.other.arithmetic.generator;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.ArithmeticOperator;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 计算数据生成器
 */
public class AllGenerator extends ArithmeticGenerator {

    private List<Integer> mOps;

    private MultiDivideGenerator multiDivideGenerator;
    private AddSubGenerator addSubGenerator;

    public AllGenerator(ArithmeticConfig mConfig) {
        super(mConfig);
        // The helpers get an ArithmeticConfig from its no-argument constructor; their rules come
        // from the arguments of gen and check instead.
        ArithmeticConfig mConfig2 = new ArithmeticConfig();
        multiDivideGenerator = new MultiDivideGenerator(mConfig2);
        addSubGenerator = new AddSubGenerator(mConfig2);

        // 乘除法相关的运算符类型
        mOps = new ArrayList<>();
        mOps.add(12);
        mOps.add(8);
        mOps.add(4);
    }

    @Override
    public List<ArithmeticAnswerItem2> generic() {
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        List<ArithmeticAnswerItem2> list = new ArrayList<>(mConfig.questionAmount);
        long l = System.currentTimeMillis();
        int validAmount = 0;
        int totalAmount = 0;
        while (validAmount < mConfig.questionAmount) {
            ArithmeticAnswerItem2 item2 = gen(numberGenRules);
            totalAmount++;
            // Answers of zero or below are discarded and redrawn; totalAmount counts every attempt
            // for the log.
            if (item2.rightAnswer > 0) {
                list.add(item2);
                validAmount++;
            }
        } ;
        Logger.d("ArithmeticGenerator", "ArithmeticGenerator生成有效数据" + validAmount + "条,总共生成数据" + totalAmount + "条,总耗时" + (System.currentTimeMillis() - l) + "ms");
        return list;
    }

    private ArithmeticAnswerItem2 gen(List<NumberGenRule> numberGenRules) {
        long startTime = System.currentTimeMillis();
        // Three parallel lists. rules holds NumberGenRule.copy results with 15 resolved and is
        // grouped and narrowed in place. compareRules gets a copy of each configured rule and ends
        // holding the fixed numbers. cpRules gets a copy of each resolved rule for the
        // addition/subtraction pass.
        List<NumberGenRule> rules = new ArrayList<>(numberGenRules.size());
        List<NumberGenRule> compareRules = new ArrayList<>(numberGenRules.size());
        List<NumberGenRule> cpRules = new ArrayList<>(rules.size());
        for (NumberGenRule rule : numberGenRules) {
            NumberGenRule copy = NumberGenRule.copy(rule);
            // Code 15 is settled once per question: about half the time as 12, which puts the link
            // into a multiply/divide run, otherwise as 3.
            if (copy.operator == 15) {
                if (Math.random() > 0.5) {
                    copy.operator = 12;
                } else {
                    copy.operator = 3;
                }
            }
            rules.add(copy);
            compareRules.add(NumberGenRule.copy(rule));
            cpRules.add(NumberGenRule.copy(copy));
        }

        Logger.d("AllGenerator", "生成之前,列表为:" + rules);
        List<NumberGenRule> rules2 = new ArrayList<>();

        List<NumberGenRule> rules3 = new ArrayList<>();
        int size = rules.size();
        ArithmeticAnswerItem2 generateAnswer = new ArithmeticAnswerItem2();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        Logger.d("AllGenerator3", "-------start-----");
        // Walks the links between neighbours: while prev's operator is in mOps, both operands join
        // rules2, and the run is flushed at the first link outside mOps or at the last operand.
        // Example: codes a:3, b:12, c:8, d:3, e give the run [b, c, d], flushed at j=4.
        for (int j = 0; j < size; j++) {
            NumberGenRule rule = rules.get(j);
            if (j > 0) {
                NumberGenRule prev = rules.get(j - 1);
                boolean containsDivide = mOps.contains(prev.operator);
                Logger.d("AllGenerator3", "prev=" + prev + ",index=" + j);
                Logger.d("AllGenerator3", "cur=" + rule + ",index=" + j);
                Logger.d("AllGenerator3", "containsDivide=" + containsDivide);
                if (containsDivide) {
                    if (!rules2.contains(prev)) {
                        Logger.d("AllGenerator2", "添加需要参与乘除法生成的rules:prev.index=" + prev.numberIndex + ",index=" + j);
                        rules2.add(prev);
                    }
                    if (!rules2.contains(rule)) {
                        Logger.d("AllGenerator2", "添加需要参与乘除法生成的rules:cur.index=" + rule.numberIndex + ",index=" + j);
                        rules2.add(rule);
                    }
                }

                if (!containsDivide || j == size - 1) {
                    int rules3Size = rules2.size();
                    if (rules3Size > 0) {
                        Logger.d("AllGenerator1", "参与乘除法生成的rules:" + rules2);

                        NumberGenRule r0 = rules2.get(0);
                        // index is where the run starts, so its generated numbers go to
                        // compareRules slots index, index+1 and onward.
                        int index = rules.indexOf(r0);

                        boolean hasSub = false;
                        // hasSub is set when the operator before the run is 2, 3 or 15; a run at
                        // the start of the list is never narrowed.
                        if (index > 0) {
                            NumberGenRule prevRule = rules.get(index - 1);
                            switch (prevRule.operator) {
                                case 2:
                                case 3:
                                case 15:
                                    hasSub = true;
                                    break;
                            }
                        }

                        // 对rules2所有项进行处理,缩小表达式中所有数字的取值范围
                        if (hasSub) {
                            for (int k = 0; k < rules3Size; k++) {
                                NumberGenRule tt = rules2.get(k);
                                int f = Integer.parseInt(tt.from);
                                int t = Integer.parseInt(tt.to);
                                int delta = t - f;
                                // Ranges of width 10 or more shrink to a tenth, or to a fifteenth
                                // for operator 4. Example: 2..52 becomes 2..7, or 2..5 for
                                // operator 4, while a width of 9 is left alone. The edit is made
                                // to the rule objects taken from rules.
                                if (delta >= 10) {
                                    int newValue = tt.operator == 4 ? delta / 15 : delta / 10;
                                    tt.to = Integer.toString(f + newValue);
                                }
                            }
                        }

                        ArithmeticAnswerItem2 gen = multiDivideGenerator.gen(rules2);
                        Logger.d("AllGenerator1", "乘除法生成完成:" + gen);
                        if (gen != null) {
                            int size2 = gen.numbers.size();
                            for (int k = 0; k < size2; k++) {
                                int number = gen.numbers.get(k);
                                String op = gen.operator.get(k);

                                // Each generated number becomes a fixed rule with from and to
                                // equal to the number and the chosen operator translated back to a
                                // code, replacing slot index + k.
                                NumberGenRule newRule = new NumberGenRule(r0.numberIndex + k);
                                newRule.generatedNumber = number;
                                newRule.from = number + "";
                                newRule.to = number + "";
                                newRule.operatorForUsing = op;
                                newRule.operator = ArithmeticOperator.translate(op);

                                compareRules.set(index + k, newRule);
                            }
                            Logger.d("AllGenerator", "乘除法生成完成,列表为:" + compareRules);
                        }

                        rules2.clear();
                    }
                }
            }
        }

        Logger.d("AllGenerator3", "--------end--------");

        Logger.d("AllGenerator1", "copy:" + cpRules);

        // Selects the operands outside every multiply/divide run. An operand is skipped if the
        // link before it is in mOps or, unless it is last, its own operator is. Example: a:3,
        // b:12, c gives rules3 = [a], since b's own link and c's preceding link are 12.
        for (int i = 0; i < size; i++) {
            NumberGenRule rule = cpRules.get(i);

            if (i == 0) {
                if (!mOps.contains(rule.operator)) {
                    if (rule.operator == 15) {
                        rule.operator = 3;
                    }
                    rules3.add(rule);
                }
            } else {
                NumberGenRule prev = cpRules.get(i - 1);
                boolean containsDivide = mOps.contains(prev.operator) || (i < size - 1 && mOps.contains(rule.operator));
                if (!containsDivide) {
                    if (rule.operator == 15) {
                        rule.operator = 3;
                    }
                    rules3.add(rule);
                }
            }
        }

        if (rules3.size() > 0) {
            Logger.d("AllGenerator1", "参与加减法生成的rules:" + rules3);

            // All addition/subtraction operands are drawn in one call, so the operator for each,
            // including one linking into a run, comes from its own rule.
            ArithmeticAnswerItem2 gen2 = addSubGenerator.gen(rules3);
            if (gen2 != null) {
                int size2 = gen2.numbers.size();
                for (int i = 0; i < size2; i++) {
                    NumberGenRule rule = rules3.get(i);
                    int number = gen2.numbers.get(i);
                    String operator = gen2.operator.get(i);

                    rule.generatedNumber = number;
                    rule.from = number + "";
                    rule.to = number + "";
                    rule.operatorForUsing = operator;
                    rule.operator = ArithmeticOperator.translate(operator);

                    // The slot is found with indexOf, which depends on NumberGenRule's equality;
                    // if no entry matches, compareRules keeps its earlier entry for that slot.
                    int i1 = compareRules.indexOf(rule);
                    if (i1 >= 0) {
                        compareRules.set(i1, rule);
                    }
                }
                Logger.d("AllGenerator1", "加减法生成完成:" + gen2);
            }
        }

        Logger.d("AllGenerator", "加减法生成完成,列表为:" + compareRules);

        // Builds the final text from compareRules: each slot's generatedNumber and an operator
        // drawn again from its code, with the calculator form evaluated and the display form
        // shown.
        for (int j = 0; j < size; j++) {
            NumberGenRule rule = compareRules.get(j);
            int number = rule.generatedNumber;
            generateAnswer.numbers.add(number);
            sb.append(number);
            sb2.append(number);
            String op = ArithmeticOperator.randomOperator(rule.operator);

            generateAnswer.operator.add(op);
            if (j < size - 1) {
                sb.append(ArithmeticOperator.replaceForCalculate(op));
                sb2.append(op);
            }
        }
        generateAnswer.question = sb2.toString();
        generateAnswer.rightAnswer = (int) Calculator.conversion(sb.toString());
        generateAnswer.answers = genAnswerItem(generateAnswer.rightAnswer);
        Logger.d("AllGenerator.gen() 耗时:" + (System.currentTimeMillis() - startTime) + "ms!");
        return generateAnswer;
    }

    /**
     * Collects runs of operands linked by operators 8 or 12 and passes each to
     * MultiDivideGenerator.check once a link with another operator follows. The first failing run
     * makes the whole check fail; otherwise it passes.
     */
    @Override
    protected boolean checkInternal() {
        List<NumberGenRule> rules = new ArrayList<>(mConfig.numberGenRules.size());
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        int size = numberGenRules.size();
        for (int i = 0; i < size; i++) {
            NumberGenRule rule = numberGenRules.get(i);

            if (i > 0) {
                NumberGenRule prev = numberGenRules.get(i - 1);

                if (prev.operator != 8 && prev.operator != 12) {
                    if (rules.size() > 0) {
                        if (!multiDivideGenerator.check(rules)) return false;
                        rules.clear();
                    }
                } else {
                    // The contains tests keep an operand shared by two links from being added
                    // twice.
                    boolean b = rules.contains(rule);
                    if (!b) {
                        rules.add(rule);
                    }
                    b = rules.contains(prev);
                    if (!b) {
                        rules.add(prev);
                    }
                }
            }
        }
        return true;
    }
}
