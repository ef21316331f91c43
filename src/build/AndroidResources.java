// Build helper run by exec-maven-plugin as a JDK single-file program (java AndroidResources.java ...).
// 1) explodes every .aar copied by maven-dependency-plugin (target/aars/<scope>/*.aar),
// 2) extracts classes.jar (+ libs/*.jar) of compile-scope aars into target/classes and of
//    test-scope aars into target/test-classes,
// 3) copies each compile-scope aar's res/ into target/aar-res/<aar>/res, dropping resource folders
//    qualified for API > 29 (e.g. values-v31) and lines mentioning android:lStar (API 31 attr),
//    which aapt v1 + API-29 framework-res.apk cannot resolve,
// 4) runs aapt v1: R.java for the app + every library package, and the resources .ap_ file.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    static final Pattern HIGH_API_DIR = Pattern.compile(".*-v(\\d+)(-.*)?");
    static final Pattern PKG = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");
    static final int MAX_API = Integer.getInteger("maxApi", 29);

    public static void main(String[] a) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i + 1 < a.length; i += 2) o.put(a[i].replaceFirst("^--", ""), a[i + 1]);
        Path aars = Paths.get(o.get("aars")), work = Paths.get(o.get("work")), resOut = Paths.get(o.get("resOut"));
        Path classes = Paths.get(o.get("classes")), testClasses = Paths.get(o.get("testClasses"));
        String appPkg = o.get("package");
        deleteTree(resOut);
        List<String> resDirs = new ArrayList<>();
        LinkedHashSet<String> pkgs = new LinkedHashSet<>();
        for (String scope : List.of("compile", "test")) {
            Path dir = aars.resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
            for (Path aar : files) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path ex = work.resolve(scope).resolve(name);
                if (!Files.exists(ex.resolve(".done"))) { deleteTree(ex); unzip(aar, ex, null); Files.createFile(ex.resolve(".done")); }
                Path dest = scope.equals("compile") ? classes : testClasses;
                List<Path> jars = new ArrayList<>();
                if (Files.exists(ex.resolve("classes.jar"))) jars.add(ex.resolve("classes.jar"));
                if (Files.isDirectory(ex.resolve("libs")))
                    try (Stream<Path> s = Files.list(ex.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
                for (Path j : jars) unzip(j, dest, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/"));
                if (!scope.equals("compile")) continue;
                Path res = ex.resolve("res");
                if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
                Path out = resOut.resolve(name).resolve("res");
                copyFilteredRes(res, out);
                resDirs.add(out.toString());
                Matcher m = PKG.matcher(Files.readString(ex.resolve("AndroidManifest.xml")));
                if (m.find() && !m.group(1).equals(appPkg)) pkgs.add(m.group(1));
            }
        }
        if (o.containsKey("extraPackages")) pkgs.addAll(Arrays.asList(o.get("extraPackages").split(":")));
        Files.createDirectories(Paths.get(o.get("rDir")));
        List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", o.get("manifest"), "-I", o.get("frameworkRes"), "-S", o.get("appRes"), "--custom-package", appPkg));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (o.containsKey("assets") && Files.isDirectory(Paths.get(o.get("assets")))) { cmd.add("-A"); cmd.add(o.get("assets")); }
        cmd.addAll(List.of("-J", o.get("rDir"), "-F", o.get("apk")));
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        System.out.println("[android-resources] " + resDirs.size() + " library res dirs, " + pkgs.size() + " extra packages; command in " + work.resolve("aapt-command.txt"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) { System.err.println("aapt failed with exit code " + rc); System.exit(rc); }
        addRemovedAndroidAttrFields(Paths.get(o.get("rDir")));
    }

    /** Compiled library code still references R.styleable.X_android_lStar; alias it to X_lStar. */
    static void addRemovedAndroidAttrFields(Path rDir) throws IOException {
        Pattern f = Pattern.compile("public static final int (\\w+)_lStar = (\\d+);");
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path r : (Iterable<Path>) s.filter(x -> x.getFileName().toString().equals("R.java"))::iterator) {
                String c = Files.readString(r);
                Matcher m = f.matcher(c);
                StringBuilder add = new StringBuilder();
                while (m.find())
                    if (!m.group(1).endsWith("_android") && !c.contains(" " + m.group(1) + "_android_lStar "))
                        add.append("        public static final int ").append(m.group(1)).append("_android_lStar = ").append(m.group(2)).append(";\n");
                if (add.length() > 0) {
                    int i = c.indexOf("public static final class styleable {");
                    i = c.indexOf('\n', i) + 1;
                    Files.writeString(r, c.substring(0, i) + add + c.substring(i));
                }
            }
        }
    }

    static boolean isEmptyDir(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /** Makes aapt2-era library resources digestible for aapt v1. */
    static void copyFilteredRes(Path res, Path out) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(d -> {
                Matcher m = HIGH_API_DIR.matcher(d.getFileName().toString());
                return !(m.matches() && Integer.parseInt(m.group(1)) > MAX_API);   // drop values-v31, drawable-v33 ...
            }).sorted().collect(Collectors.toList());
        }
        // aapt2 <macro> elements: collect, then inline @macro/name references
        Map<String, String> macros = new HashMap<>();
        for (Path d : dirs) if (d.getFileName().toString().startsWith("values"))
            try (Stream<Path> fs = Files.list(d)) {
                for (Path f : (Iterable<Path>) fs.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                    Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        for (Path d : dirs) {
            try (Stream<Path> fs = Files.walk(d)) {
                for (Path f : (Iterable<Path>) fs.filter(Files::isRegularFile)::iterator) {
                    Path t = out.resolve(res.relativize(f).toString());
                    Files.createDirectories(t.getParent());
                    if (!f.toString().endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
                    String c = Files.readString(f, StandardCharsets.UTF_8);
                    c = MACRO.matcher(c).replaceAll("");
                    for (int i = 0; i < 5 && c.contains("@macro/"); i++) {
                        Matcher m = MACRO_REF.matcher(c);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                        m.appendTail(sb);
                        c = sb.toString();
                    }
                    if (!d.getFileName().toString().startsWith("values"))
                        c = c.replace("\"@id/", "\"@+id/");                                        // forward @id refs (aapt v1)
                    c = c.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");          // fraction dimens
                    c = ID_TAG.matcher(c).replaceAll("<item type=\"id\" name=\"$1\"/>");       // aapt2 <id name=".."/>
                    Matcher am = ATTR_TAG.matcher(c);                                              // no format= on android: attrs
                    StringBuilder sb = new StringBuilder();
                    while (am.find()) {
                        String tag = am.group();
                        if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
                        am.appendReplacement(sb, Matcher.quoteReplacement(tag));
                    }
                    am.appendTail(sb);
                    c = Arrays.stream(sb.toString().split("\n", -1))
                            .filter(l -> !l.contains("android:lStar"))                             // API 31 attr
                            .collect(Collectors.joining("\n"));
                    Files.writeString(t, c, StandardCharsets.UTF_8);
                }
            }
        }
    }

    interface NameFilter { boolean accept(String n); }

    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (filter != null && !filter.accept(n)) continue;
                Path t = dest.resolve(n).normalize();
                if (!t.startsWith(dest)) throw new IOException("bad zip entry " + n);
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x); }
    }
}
