/*
 * Encodes strings in the style of JavaScript escape, and decodes them back. escape maps each
 * character on its own. unescape copies text up to each '%' and decodes the %uXXXX or %XX form
 * that follows it.
 */
package com.test.kindergarten.sdk.secrecy;

/**
 * 参数与返回结果的转义，与javascript的escape/unescape相同：
 * 字母、数字和 @*_+-./ 不变，其余字符小于256的转为%XX，其他转为%uXXXX
 */
public class Escape {

    private static final String SAFE_CHARS = "@*_+-./";

    public static String escape(String src) {
        StringBuilder sb = new StringBuilder(src.length() * 3);
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            // isLetterOrDigit also accepts non-ASCII letters, so the c < 128 test makes them
            // encoded. For example, é (0xE9) becomes %E9 and 中 becomes %u4E2D.
            if (Character.isLetterOrDigit(c) && c < 128 || SAFE_CHARS.indexOf(c) >= 0) {
                sb.append(c);
            } else if (c < 256) {
                sb.append('%');
                // Pads to two hex digits, so a newline (10) becomes %0A.
                if (c < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(c).toUpperCase());
            } else {
                sb.append("%u");
                String hex = Integer.toHexString(c).toUpperCase();
                // Pads to four hex digits, so 0x100 becomes %u0100.
                for (int n = hex.length(); n < 4; n++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    public static String unescape(String src) {
        StringBuilder sb = new StringBuilder(src.length());
        int pos = 0;
        while (pos < src.length()) {
            int index = src.indexOf('%', pos);
            if (index < 0) {
                sb.append(src.substring(pos));
                break;
            }
            sb.append(src, pos, index);
            // The %u form needs four hex digits after it, so index+5 must lie inside the string.
            // Non-hex digits make Integer.parseInt throw NumberFormatException.
            if (index + 5 < src.length() && src.charAt(index + 1) == 'u') {
                sb.append((char) Integer.parseInt(src.substring(index + 2, index + 6), 16));
                pos = index + 6;
            } else if (index + 2 < src.length()) {
                sb.append((char) Integer.parseInt(src.substring(index + 1, index + 3), 16));
                pos = index + 3;
            } else {
                // A '%' with fewer than two characters after it stays literal, so "50%" is
                // unchanged.
                sb.append('%');
                pos = index + 1;
            }
        }
        return sb.toString();
    }
}
