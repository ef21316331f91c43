package com.fenledex.jj;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Every layout of the build (src/main/res/layout, less those whose custom view classes are still out of the build:
 * see the exclude list in pom.xml) inflates (a missing id, attribute or view type fails it), and every view-binding
 * class of the build binds the layout it inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    private static final String BINDINGS = "com.fenledex.jj.databinding";

    private Context themed() {
        return new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = themed();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        List<String> outOfBuild = new ArrayList<>();
        int count = 0;
        String[] files = new File("src/main/res/layout").list();
        assertTrue("no src/main/res/layout under " + new File("").getAbsolutePath(), files != null);
        Arrays.sort(files);
        for (String file : files) {
            if (!file.endsWith(".xml")) {
                continue;
            }
            String name = file.substring(0, file.length() - 4);
            int id;
            try {
                id = R.layout.class.getField(name).getInt(null);
            } catch (NoSuchFieldException e) {
                failures.add(name + ": not in R.layout");
                continue;
            }
            String out = viewClassOutOfBuild(context, id);
            if (out != null) {
                outOfBuild.add(name + " (" + out + ")");
                continue;
            }
            count++;
            FrameLayout parent = new FrameLayout(context);
            try {
                if (isMerge(context, id)) {
                    inflater.inflate(id, parent, true);
                    assertTrue(name + " merges no view", parent.getChildCount() > 0);
                } else {
                    View v = inflater.inflate(id, parent, false);
                    assertTrue(name, v != null);
                }
            } catch (Throwable t) {
                failures.add(name + ": " + rootCause(t));
            }
        }
        System.out.println(outOfBuild.size() + " layouts wait for view classes that are out of the build: " + outOfBuild);
        assertTrue("no layouts in src/main/res/layout", count > 0);
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + count + " layouts fail to inflate:\n" + String.join("\n", failures));
        }
    }

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        Context context = themed();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        TreeSet<String> names = bindingClassNames();
        assertTrue("no binding classes found", !names.isEmpty());
        for (String name : names) {
            Class<?> c = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(c)) {
                continue;
            }
            int layout = layoutOf(c);
            if (layout != 0 && viewClassOutOfBuild(context, layout) != null) {
                continue;
            }
            try {
                ViewBinding b;
                Method one = find(c, LayoutInflater.class);
                if (one != null) {
                    b = (ViewBinding) one.invoke(null, inflater);
                } else {
                    Method two = find(c, LayoutInflater.class, ViewGroup.class);
                    if (two == null) {
                        failures.add(c.getSimpleName() + ": no static inflate");
                        continue;
                    }
                    b = (ViewBinding) two.invoke(null, inflater, new FrameLayout(context));
                }
                assertTrue(c.getSimpleName() + " has no root", b.getRoot() != null);
            } catch (Throwable t) {
                failures.add(c.getSimpleName() + ": " + rootCause(t));
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + names.size() + " bindings fail:\n" + String.join("\n", failures));
        }
    }

    private static boolean isMerge(Context context, int id) throws Exception {
        try (XmlResourceParser p = context.getResources().getLayout(id)) {
            int e;
            while ((e = p.next()) != XmlPullParser.START_TAG && e != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            return e == XmlPullParser.START_TAG && "merge".equals(p.getName());
        }
    }

    /** The first view class that the layout names and the build lacks, or null. */
    private static String viewClassOutOfBuild(Context context, int id) throws Exception {
        try (XmlResourceParser p = context.getResources().getLayout(id)) {
            for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = p.getName();
                if ("view".equals(name)) {
                    name = p.getAttributeValue(null, "class");
                }
                if (name == null || name.indexOf('.') < 0) {
                    continue;
                }
                try {
                    Class.forName(name, false, LayoutsInflateTest.class.getClassLoader());
                } catch (ClassNotFoundException | NoClassDefFoundError missing) {
                    return name;
                }
            }
        }
        return null;
    }

    /** The layout that a binding class's inflate names: R.layout.<snake case of the class name less Binding>. */
    private static int layoutOf(Class<?> binding) {
        String simple = binding.getSimpleName().replaceFirst("Binding$", "");
        String snake = simple.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(java.util.Locale.ROOT);
        try {
            return R.layout.class.getField(snake).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    private static Method find(Class<?> c, Class<?>... params) {
        try {
            Method m = c.getMethod("inflate", params);
            return Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static String rootCause(Throwable t) {
        Throwable c = t;
        while (true) {
            Throwable n = c instanceof InvocationTargetException
                    ? ((InvocationTargetException) c).getTargetException() : c.getCause();
            if (n == null || n == c) {
                break;
            }
            c = n;
        }
        return c.getClass().getSimpleName() + ": " + c.getMessage();
    }

    /** The top-level classes of the binding package, from the class path (a folder or a jar). */
    private static TreeSet<String> bindingClassNames() throws Exception {
        TreeSet<String> out = new TreeSet<>();
        String path = BINDINGS.replace('.', '/');
        Enumeration<URL> urls = LayoutsInflateTest.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                if (files == null) {
                    continue;
                }
                for (String f : files) {
                    if (f.endsWith(".class") && !f.contains("$")) {
                        out.add(BINDINGS + "." + f.substring(0, f.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                    String n = en.nextElement().getName();
                    if (n.startsWith(path + "/") && n.endsWith(".class") && !n.contains("$")
                            && n.indexOf('/', path.length() + 1) < 0) {
                        out.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return out;
    }
}
