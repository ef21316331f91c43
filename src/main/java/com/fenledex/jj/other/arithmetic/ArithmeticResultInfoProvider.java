package com.fenledex.jj.other.arithmetic;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the finished arithmetic exercises (as a JSON list) and, per exercise name, its time
 * limit, wasted time and whether it was a replay of skipped questions, in the file
 * "arithmetic_result".
 */
public class ArithmeticResultInfoProvider {

    private static final String FILE = "arithmetic_result";
    private static final String KEY_RESULTS = "results";
    private static ArithmeticResultInfoProvider provider;
    private final Gson gson = new Gson();

    private ArithmeticResultInfoProvider() {
    }

    public static synchronized ArithmeticResultInfoProvider getInstance() {
        if (provider == null) {
            provider = new ArithmeticResultInfoProvider();
        }
        return provider;
    }

    public List<ArithmeticResult> queryAll() {
        String json = SpUtil.get(MyApp.getAppContext(), KEY_RESULTS, "", FILE);
        List<ArithmeticResult> results = gson.fromJson(json, new TypeToken<List<ArithmeticResult>>() {
        }.getType());
        return results == null ? new ArrayList<>() : results;
    }

    public void insert(ArithmeticResult result) {
        List<ArithmeticResult> results = queryAll();
        result.id = results.isEmpty() ? 1L : results.get(results.size() - 1).id + 1;
        results.add(result);
        SpUtil.put(MyApp.getAppContext(), KEY_RESULTS, gson.toJson(results), FILE);
    }

    public void saveExerciseType(String exerciseName, int timeLimit) {
        SpUtil.put(MyApp.getAppContext(), "type_" + exerciseName, timeLimit, FILE);
    }

    public void saveExerciseWastedTime(String exerciseName, long wastedTime) {
        SpUtil.put(MyApp.getAppContext(), "wasted_" + exerciseName, wastedTime, FILE);
    }

    public long loadExerciseWastedTime(String exerciseName) {
        return SpUtil.get(MyApp.getAppContext(), "wasted_" + exerciseName, 0L, FILE);
    }

    public void saveExerciseSkippedQuestionType(String exerciseName) {
        SpUtil.put(MyApp.getAppContext(), "skipped_" + exerciseName, true, FILE);
    }
}
