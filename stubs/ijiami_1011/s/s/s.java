// Stand-in for the obfuscator runtime (ijiami_1011.s.s.s) used by the com.xiaomi.onetrack
// copies. No decoder is written: the given text is handed back.
package ijiami_1011.s.s;

public final class s {

    private s() {
    }

    public static String d(byte[] data, String text) {
        return text;
    }
}
