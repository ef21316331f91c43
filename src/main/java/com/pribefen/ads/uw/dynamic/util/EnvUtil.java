package com.pribefen.ads.uw.dynamic.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密数据的解密工具。
 * <p>字节结构：{@code base64( magic(2) + version(1) + rot(1) + nonce(4) + salt(4) + scramble(64) + aes_cipher )}，
 * 其中 scramble 由 16 个 4 字节块组成，按 rot 选定的置换各取 4 块拼出被掩码的 key / iv；
 * aes_cipher 为 AES/CBC/PKCS5Padding 密文。
 * key 每字节异或 {@code nonce[i%4]+salt[i%4]+3+i*9+77 &0xff}，
 * iv 每字节异或 {@code nonce[(i+2)%4]+salt[(i+1)%4]+3+i*13+110 &0xff}。
 * 解码先校验 magic、version 与 rot（须等于 {@code (nonce[1]^nonce[2])&0xf}），再还原 key / iv，最后 AES-CBC 解密。
 */
public final class EnvUtil {

    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte MAGIC_B_0 = 0x46;
    private static final byte MAGIC_B_1 = 0x42;
    private static final byte VERSION_B = 0x03;
    private static final int NONCE_LEN = 4;
    private static final int SALT_LEN = 4;
    private static final int SCRAMBLE_LEN = 64;
    private static final int PIECE_LEN = 4;
    private static final int KEY_LEN = 16;
    private static final int IV_LEN = 16;
    private static final int MIN_CIPHER_LEN = 16;
    // 格式：magic(2) + version(1) + rot(1) + nonce(4) + salt(4) + scramble(64) + aes_cipher
    // key 的 16 组块置换，按 rot 选用。
    private static final int[][] PERM_K_B = {
            {15,12,9,5}, {2,6,3,7}, {2,5,1,14}, {3,1,10,7},
            {0,9,15,14}, {8,15,7,5}, {7,10,14,8}, {11,10,1,8},
            {5,11,3,13}, {0,15,6,12}, {14,15,13,4}, {0,5,14,8},
            {3,7,13,9}, {2,13,14,0}, {5,13,15,1}, {12,10,1,13},
    };
    private static final int HEADER_LEN = 2 + 1 + 1 + NONCE_LEN + SALT_LEN + SCRAMBLE_LEN;

    private EnvUtil() {
    }

    /** iv 的 16 组块置换，按 rot 选用。 */
    private static final int[][] PERM_V_B = {
            {4,10,6,1}, {9,11,10,0}, {3,0,11,9}, {12,6,14,13},
            {5,1,12,10}, {9,4,6,2}, {3,1,13,11}, {14,3,4,2},
            {9,7,1,15}, {10,4,2,1}, {7,8,1,11}, {1,4,7,11},
            {6,2,11,5}, {4,3,6,9}, {3,7,10,9}, {15,4,3,5},
    };

    private static byte[] aesDecrypt(byte[] cipher, byte[] keyBytes, byte[] ivBytes)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        if (cipher == null || keyBytes == null || ivBytes == null || keyBytes.length != KEY_LEN || ivBytes.length != IV_LEN) {
            return new byte[0];
        }
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipherInstance = Cipher.getInstance(AES_TRANSFORMATION);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
        cipherInstance.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
        return cipherInstance.doFinal(cipher);
    }

    /**
     * 解密并返回 UTF-8 明文；失败返回 {@code ""}。
     */
    public static String cb(String encrypted) {
        byte[] plain = decryptBToBytes(encrypted);
        if (plain.length == 0) {
            return "";
        }
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * 解密字节流 + base64 解码最终原始字节数组；失败返回空数组。
     */
    public static byte[] cbc(String encrypted) {
        byte[] plain = decryptBToBytes(encrypted);
        if (plain.length == 0) {
            return new byte[0];
        }
        try {
            String textBase64 = new String(plain, StandardCharsets.UTF_8).trim();
            if (TextUtils.isEmpty(textBase64)) {
                return new byte[0];
            }
            byte[] decoded = Base64.decode(textBase64, Base64.DEFAULT);
            if (decoded != null) {
                return decoded;
            }
            else {
                return new byte[0];
            }
        } catch (Throwable e) {
            return new byte[0];
        }
    }

    /** 复制 {@code srcBytes} 从 {@code offset} 起的 {@code length} 字节。 */
    private static byte[] copyOfRange(byte[] srcBytes, int offset, int length) {
        byte[] ret = new byte[length];
        System.arraycopy(srcBytes, offset, ret, 0, length);
        return ret;
    }

    private static byte[] decryptBToBytes(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return new byte[0];
        }
        try {
            byte[] data = Base64.decode(encrypted.trim(), Base64.DEFAULT);
            MixParts mixParts = mixUnpackB(data);
            if (mixParts == null) {
                return new byte[0];
            }
            byte[] decryptBytes = aesDecrypt(mixParts.cipher, mixParts.key, mixParts.iv);
            if (decryptBytes == null || decryptBytes.length == 0) {
                return new byte[0];
            }
            return decryptBytes;
        } catch (Throwable e) {
            // 解密失败时返回空数组，不抛出。
            return new byte[0];
        }
    }

    private static int maskKByteB(int step, byte[] nonce, byte[] salt) {
        int nIdx = step % NONCE_LEN;
        int sIdx = step % SALT_LEN;
        return ((nonce[nIdx]&0xff) + (salt[sIdx]&0xff) + 3 + step * 9 + 77) & 0xff;
    }

    private static int maskVByteB(int step, byte[] nonce, byte[] salt) {
        int nIdx = (step + 2) % NONCE_LEN;
        int sIdx = (step + 1) % SALT_LEN;
        return ((nonce[nIdx]&0xff) + (salt[sIdx]&0xff) + 3 + step * 13 + 110) & 0xff;
    }

    private static MixParts mixUnpackB(byte[] data) {
        if (data == null || data.length < HEADER_LEN + MIN_CIPHER_LEN
                || data[0] != MAGIC_B_0 || data[1] != MAGIC_B_1 || data[2] != VERSION_B) {
            return null;
        }
        int rot = data[3] & 0xff;
        byte[] nonce = copyOfRange(data, 4, NONCE_LEN);
        byte[] salt = copyOfRange(data, 8, SALT_LEN);
        int exp = ((nonce[1]&0xff) ^ (nonce[2]&0xff)) & 0xf;
        if (rot != exp) return null;

        int cipherLen = data.length - HEADER_LEN;
        if (cipherLen < MIN_CIPHER_LEN || (cipherLen % 16 != 0)) return null;

        byte[] scramble = copyOfRange(data, 12, SCRAMBLE_LEN);
        byte[] pieceKey = new byte[KEY_LEN];
        byte[] pieceVect = new byte[IV_LEN];
        for (int k = 0; k < 4; k++) {
            int s = PERM_K_B[rot][k];
            System.arraycopy(readPiece(scramble, s), 0, pieceKey, k * PIECE_LEN, PIECE_LEN);
        }
        for (int k = 0; k < 4; k++) {
            int s = PERM_V_B[rot][k];
            System.arraycopy(readPiece(scramble, s), 0, pieceVect, k * PIECE_LEN, PIECE_LEN);
        }
        byte[] aitKey = unmaskKeyB(pieceKey, nonce, salt);
        byte[] aitVect = unmaskIvB(pieceVect, nonce, salt);
        byte[] cipher = copyOfRange(data, HEADER_LEN, cipherLen);

        return new MixParts(aitKey, aitVect, cipher);
    }

    public static final class MixParts {
        private final byte[] key;
        private final byte[] iv;
        private final byte[] cipher;

        private MixParts(byte[] key, byte[] iv, byte[] cipher) {
            this.key = key;
            this.iv = iv;
            this.cipher = cipher;
        }
    }

    private static byte[] readPiece(byte[] scramble, int slot) {
        return copyOfRange(scramble, slot * PIECE_LEN, PIECE_LEN);
    }

    private static byte[] unmaskIvB(byte[] prev, byte[] nonce, byte[] salt) {
        byte[] aitVect = new byte[IV_LEN];
        for (int i = 0; i < IV_LEN; i++) {
            aitVect[i] = (byte) (prev[i] ^ maskVByteB(i, nonce, salt));
        }
        return aitVect;
    }

    private static byte[] unmaskKeyB(byte[] rotated, byte[] nonce, byte[] salt) {
        byte[] key = new byte[KEY_LEN];
        for (int i = 0; i < KEY_LEN; i++) {
            key[i] = (byte) (rotated[i] ^ maskKByteB(i, nonce, salt));
        }
        return key;
    }
}
