// Stand-in for the obfuscator runtime (ijiami_1011.runtime.strings.StringDecoder) used by the
// com.xiaomi.onetrack copies. No decoder is written: the given text is handed back.
package ijiami_1011.runtime.strings;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, String text) {
        return text;
    }
}
