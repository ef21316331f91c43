/*
 * Finds a price and a source tag for an ad object by walking its object graph with reflection. rbp
 * hands each non-null direct field of the ad to collectCandidates, which recursively gathers
 * Comparable objects whose class names match two package prefixes, from plain fields and from List
 * elements. Each candidate holding a String field equal to uniqueId contributes its largest double
 * field as a price, tagged "adn" or "csj" by the shape of its class. The pairs are sorted by
 * PairPriceComparator and the highest wins, with (0.0, "csj") returned for a null ad or when
 * nothing matches.
 */
package com.pribefen.android.strategy;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 反射价格
 */
public final class Pgmc {

    // 定义需要屏蔽的包名前缀 (Blacklist)
    public static final String[] BLOCKED_PREFIXES = {
            "java.", "javax.", "android.", "androidx.",
            "dalvik.", "libcore.", "sun.", "com.android."
    };

    // 递归收集反射对象
    public static void collectCandidates(Object obj, WeakHashMap<Object, Boolean> visited, ArrayList<Object> candidates) {
        if (obj == null) {
            return;
        }

        try {
            // WeakHashMap compares keys with equals and hashCode, so two equal but distinct
            // objects count as one visit; this check also stops cycles.
            if (visited.containsKey(obj)) {
                return;
            }

            // 1. 检查包名黑名单
            // 获取该对象的完整类名，如果是 java.lang.String 等，直接放弃
            String className = obj.getClass().getName();
            // Platform-prefixed objects return before being marked visited, so a List value passed
            // in directly is never walked here; its items are reached by the List rule below.
            for (String prefix : BLOCKED_PREFIXES) {
                if (className.startsWith(prefix)) {
                    return;
                }
            }

            // Marking happens before the fields are read, so a field pointing back to obj ends at
            // the visited check instead of recursing forever.
            visited.put(obj, true);

            Field[] fields = getAllFields(obj);
            for (Field f : fields) {
                // If setAccessible or get throws, the catch at the end abandons the remaining
                // fields of this object, but candidates already added stay in the list.
                f.setAccessible(true);
                Object value = f.get(obj);

                if (value instanceof Comparable) {
                    // byazt、msdk 包的直接收集
                    String name = value.getClass().getName();
                    // This check does not consult visited, so one object reached through several
                    // fields can be added more than once; duplicates only add equal-priced entries
                    // later.
                    if (name.startsWith("com.bytedance.msdk") || name.startsWith("com.byazt")) {
                        candidates.add(value);
                    }
                }

                // Rule 2: 处理 List 容器
                if (value instanceof List) {
                    // Each item is recursed into whatever its class; collectCandidates itself
                    // drops platform-prefixed items.
                    for (Object item : new CopyOnWriteArrayList<>((List<?>) value)) {
                        // 只有实现 Comparable 且包名匹配时，才加入待排序列表
                        if (item instanceof Comparable) {
                            String name = item.getClass().getName();
                            if (name.startsWith("com.bytedance.msdk") || name.startsWith("com.byazt")) {
                                candidates.add(item);
                            }
                        }
                        collectCandidates(item, visited, candidates);
                    }
                }

                // Rule 3: 递归遍历同名包下的对象
                if (value != null) {
                    String name = value.getClass().getName();
                    // 满足对应前缀包名，一直递归
                    boolean isValid = !TextUtils.isEmpty(name) && (name.startsWith("com.bytedance") || name.startsWith("com.byazt"));
                    if (isValid && !visited.containsKey(value)) {
                        collectCandidates(value, visited, candidates);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // 查找最优价格
    public static Pair<Double, String> rbp(int count, Object ad, String uniqueId) {
        // A null ad gives the same default pair as a search that finds no match.
        if (null == ad) {
            Log.e("Pgmc", "ad is null, return defualt");
            return new Pair<>(0.0, "csj");
        }

        final Pair<Double, String> defaultRet = new Pair<>(0.0, "csj");
        // 存放计算出的价格候选 (Pair<价格, SRC标识>)
        final ArrayList<Pair<Double, String>> priceCandidates = new ArrayList<>();

        try {
            // 获取传入对象自身（ad）的所有字段
            final Field[] roots = getAllFields(ad);

            // Rule 1: 遍历 Level 1 (Ad 的直接字段)
            for (Field field : roots) {
                field.setAccessible(true);
                Object value = field.get(ad);

                // 只要 Level 1 的字段不为空，就进入 Level 2 递归查找
                if (value == null) {
                    continue;
                }

                // A fresh visited map per root field means an object reachable from two root
                // fields is walked, and possibly collected, once for each.
                WeakHashMap<Object, Boolean> visited = new WeakHashMap<>();
                ArrayList<Object> candidates = new ArrayList<>();

                collectCandidates(value, visited, candidates);

                for (Object obj : candidates) {
                    // 只要对象里任意一个 String 字段的内容等于 uniqueId，就采用当前对象的数据
                    Field[] curFlags = getAllFields(obj);
                    if (curFlags.length == 0) {
                        continue;
                    }
                    boolean contains = false;
                    for (Field curFlag : curFlags) {
                        curFlag.setAccessible(true);
                        // Only fields declared exactly as String are compared, and empty values
                        // are skipped, so an empty uniqueId never matches.
                        if (String.class == curFlag.getType()) {
                            String curValue = (String) curFlag.get(obj);
                            if (!TextUtils.isEmpty(curValue) && TextUtils.equals(curValue, uniqueId)) {
                                contains = true;
                                break;
                            }
                        }
                    }

                    if (contains) {
                        // Starting at 0 means negative doubles are ignored, and a matched object
                        // with no positive double field still adds a 0.0 entry.
                        double objPrice = 0;
                        // 取对象内 double 类型字段的最大值作为价格
                        for (Field curFlag : curFlags) {
                            try {
                                curFlag.setAccessible(true);
                                // Only primitive double fields pass; get boxes them to Double, so
                                // the instanceof test holds, while fields declared as Double are
                                // skipped.
                                if (curFlag.getType() == double.class) {
                                    Object price = curFlag.get(obj);
                                    if (price instanceof Double && (double) price > objPrice) {
                                        objPrice = (double) price;
                                    }
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }

                        if (null != obj) {
                            boolean bridge = false;
                            // The class chain is climbed and each level's name and directly
                            // declared interfaces are checked against the Bridge name; interfaces
                            // inherited only through other interfaces are not seen.
                            Class<?> c = obj.getClass();
                            while (c != null) {
                                if ("com.bykv.vk.openvk.api.proto.Bridge".equals(c.getName())) {
                                    bridge = true;
                                    break;
                                }
                                for (Class<?> i : c.getInterfaces()) {
                                    if ("com.bykv.vk.openvk.api.proto.Bridge".equals(i.getName())) {
                                        bridge = true;
                                        break;
                                    }
                                }
                                c = c.getSuperclass();
                            }

                            if (bridge) {
                                priceCandidates.add(new Pair<>(objPrice, "adn"));
                                continue;
                            }

                            // A name containing '$', such as Outer$1, is tagged "csj"; otherwise a
                            // class whose superclass is not Object is tagged "adn", and a
                            // top-level class extending Object directly adds nothing.
                            if (obj.getClass().getName().contains("$")) {
                                // The two literals never match, so the price is kept unchanged.
                                objPrice = TextUtils.equals("CNY", "USD") ? objPrice * 1.0 : objPrice;
                                priceCandidates.add(new Pair<>(objPrice, "csj"));
                            } else if (obj.getClass().getSuperclass() != Object.class) {
                                objPrice = TextUtils.equals("CNY", "USD") ? objPrice * 1.0 : objPrice;
                                priceCandidates.add(new Pair<>(objPrice, "adn"));
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // An exception ends the whole scan, but candidates already priced are still ranked
            // below.
            e.printStackTrace();
        }

        // 取最高价
        if (!priceCandidates.isEmpty()) {
            // Collections.sort is stable, so among equal prices the first one found wins; for
            // example (1.5, "csj") and (2.0, "adn") give (2.0, "adn").
            Collections.sort(priceCandidates, new PairPriceComparator());
            Pair<Double, String> best = priceCandidates.get(0);
            return null != best ? best : defaultRet;
        }

        return defaultRet;
    }

    // 获取对象及其父类的所有字段
    public static Field[] getAllFields(Object obj) {
        if (obj == null) {
            // An empty array makes rbp skip the object through its length check.
            return new Field[0];
        }

        Class<?> currentClass = obj.getClass();
        List<Field> allFields = new ArrayList<>();

        while (currentClass != null) {
            // Subclass fields come first, then each superclass up to Object; a field hidden by a
            // same-named subclass field appears twice.
            for (Field f : currentClass.getDeclaredFields()) {
                // 排除编译器生成的字段
                if (!f.isSynthetic()) {
                    // Dropping synthetic fields also drops an inner class's reference to its outer
                    // instance, so the walk does not climb out through it.
                    allFields.add(f);
                }
            }
            currentClass = currentClass.getSuperclass();
        }
        return allFields.toArray(new Field[0]);
    }

    // pair比较器
    public static final class PairPriceComparator implements Comparator<Pair<Double, String>> {
        /**
         * Passing o2 before o1 reverses the natural order, putting the highest price at index 0.
         */
        @Override
        public int compare(Pair<Double, String> o1, Pair<Double, String> o2) {
            // 降序 (高价在前)
            return Double.compare(o2.first, o1.first);
        }
    }
}
