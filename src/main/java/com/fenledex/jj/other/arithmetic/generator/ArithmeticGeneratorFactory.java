/*
 * Creates the generator for an arithmetic type code. Its config comes from the caller, else from a
 * JSON string saved in SpUtil2 storage and parsed with Gson, else from a cached default. Type
 * codes 1, 2, 3, 4, 8, 12 and 15 each map to one generator class; any other code returns null.
 */
package com.fenledex.jj.other.arithmetic.generator;

import android.text.TextUtils;
import android.util.SparseArray;

import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.SpUtil2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.NumberGenRule;

public class ArithmeticGeneratorFactory {

    public static ArithmeticGenerator build(final int arithmeticType) {
        return build(arithmeticType, null);
    }

    public static ArithmeticGenerator build(final int arithmeticType, ArithmeticConfig config) {
        if (config == null) {
            // Saved settings live under a per-type key in the file_simple_data store; an empty
            // string means nothing was saved.
            String configString = SpUtil2.get("ArithmeticSetting_" + arithmeticType, "", "file_simple_data");
            if (!TextUtils.isEmpty(configString)) {
                config = HttpManagerNew.getInstance().getGson().fromJson(configString, ArithmeticConfig.class);
            }
        }

        if (config == null) {
            config = defaultConfig(arithmeticType);
        }

        ArithmeticGenerator generator = null;

        switch (arithmeticType) {
            case 1:
                generator = new AddGenerator(config);
                break;
            case 2:
                generator = new SubGenerator(config);
                break;
            case 3:
                generator = new AddSubGenerator(config);
                break;
            case 4:
                generator = new MultiGenerator(config);
                break;
            case 8:
                generator = new DivideGenerator(config);
                break;
            case 12:
                generator = new MultiDivideGenerator(config);
                break;
            case 15:
                generator = new AllGenerator(config);
                break;
        }

        return generator;
    }

    /**
     * Lazily created cache of default configs keyed by type; callers receive the cached instance
     * itself, so any change they make to it is seen by later calls.
     */
    private static SparseArray<ArithmeticConfig> DEFAULT_CONFIGS;

    public static ArithmeticConfig defaultConfig(int arithmeticType) {
        if (null == DEFAULT_CONFIGS) {
            DEFAULT_CONFIGS = new SparseArray<>();
        }
        ArithmeticConfig config = DEFAULT_CONFIGS.get(arithmeticType);
        if (config == null) {
            // The default holds two number rules, created with NumberGenRule(0) and
            // NumberGenRule(1), both with randomVisible off and the type code as their operator.
            config = new ArithmeticConfig();
            config.arithmeticType = arithmeticType;
            NumberGenRule r1 = new NumberGenRule(0);
            r1.randomVisible = false;
            r1.operator = arithmeticType;
            config.numberGenRules.add(r1);

            NumberGenRule r2 = new NumberGenRule(1);
            r2.randomVisible = false;
            r2.operator = arithmeticType;
            config.numberGenRules.add(r2);
            DEFAULT_CONFIGS.put(arithmeticType, config);
        }
        return config;
    }
}
