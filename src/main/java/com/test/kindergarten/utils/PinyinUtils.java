/*
 * Turns Chinese text into toneless pinyin through pinyin4j, and sorts strings by the kind of
 * characters they hold. One lazily created shared instance holds the output format.
 * getCharacterPinYin is the single lookup that getCharPinyin, getFullPinYin and getShortPinYin
 * build on, and it takes only the first reading of a character that has several. getT9Pinyin maps
 * pinyin letters to phone keypad digits. The isX checks mix regular expressions with the
 * Unicode-block tests in isChinese and isSymbol, and filterSymbol reuses isSymbol.
 */
package com.test.kindergarten.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * Single shared instance, set on the first getInstance call and kept for the life of the
     * process.
     */
    private static PinyinUtils pcu = null;
    /**
     * Set once in the constructor with tones switched off, so lookups return syllables without
     * tone marks.
     */
    private HanyuPinyinOutputFormat format = null;

    private PinyinUtils() {
        format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Synchronized so two threads racing on the first call still create only one instance;
     * getInstance takes this lock on every call.
     */
    private synchronized static void initPinyinCodeUtils() {
        if (pcu == null) {
            pcu = new PinyinUtils();
        }
    }

    public static PinyinUtils getInstance() {
        initPinyinCodeUtils();
        return pcu;
    }

    /**
     * 获得单个字符的拼音
     */
    public String getCharPinyin(char ch) {
        // Non-Chinese characters pass through unchanged, so 'a' gives "a" while "李" gives "li".
        StringBuilder sb = new StringBuilder();
        String tempPinyin = getCharacterPinYin(ch);
        if (tempPinyin == null) {
            // 不是汉字，返回原字符
            sb.append(ch);
        } else {
            sb.append(tempPinyin);
        }
        return sb.toString();
    }

    /**
     * 获得单个汉字的全拼
     */
    private String getCharacterPinYin(char c) {
        // pinyin4j returns null for a character it has no reading for; a format exception is
        // printed and also leaves null, which callers treat as "not Chinese".
        String[] pinyin = null;
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // 如果c不是汉字则返回null
        if (pinyin == null)
            return null;
        // 只取一个发音，如果是多音字，仅取第一个发音
        return pinyin[0];
    }

    /**
     * 获得字符串的全拼
     */
    public String getFullPinYin(String chinese) {
        // Builds three parts and joins them in order: each syllable followed by a space, then each
        // converted character followed by a space, then the compact pinyin with other characters
        // kept. For "李a" that is "li " + "李 " + "lia", giving "li 李 lia".
        StringBuilder pinyinSplit = new StringBuilder();
        StringBuilder pinyin = new StringBuilder();
        StringBuilder hanzi = new StringBuilder();
        // Lowercasing first makes ASCII letters in the compact part lowercase; a null input throws
        // here.
        chinese = chinese.toLowerCase();
        char[] nameChar = chinese.toCharArray();
        int strlength = chinese.length();
        for (int i = 0; i < strlength; i++) {
            // Characters in the blocks isChinese accepts, punctuation included, get a lookup.
            // Punctuation finds no reading, so it is added only to the split part, followed by a
            // space.
            if (isChinese(chinese.charAt(i))) {
                String tempPinyin = getCharacterPinYin(chinese.charAt(i));
                if (tempPinyin != null) {
                    pinyinSplit.append(tempPinyin + " ");
                    pinyin.append(tempPinyin);
                    hanzi.append(nameChar[i] + " ");
                } else {
                    pinyinSplit.append(nameChar[i] + " ");
                }
            } else {
                pinyin.append(nameChar[i]);
            }
        }
        // pinyin4j's default output writes ü as "u:", so this rewrites it as "v", turning "lu:"
        // into "lv".
        return pinyinSplit.append(hanzi.append(pinyin)).toString().replaceAll("u:", "v");
    }

    /**
     * 获得字符串的简拼
     */
    public String getShortPinYin(String chinese) {
        // Keeps initials only, so "张三a" gives "zsa"; every character is looked up, and any without
        // a reading is copied as is.
        StringBuilder sb = new StringBuilder();
        chinese = chinese.toLowerCase();
        for (int i = 0; i < chinese.length(); i++) {
            String tempPinyin = getCharacterPinYin(chinese.charAt(i));
            if (tempPinyin == null) {
                // 不是汉字，原字符连接
                sb.append(chinese.charAt(i));
            } else {
                sb.append(tempPinyin.charAt(0));
            }
        }
        return sb.toString();
    }

    /**
     * 获取拼音所对应的九宫格数字
     */
    public String getT9Pinyin(String pinyin) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(pinyin))
            return "";
        String t9Pinyin = "";
        pinyin = pinyin.toLowerCase();
        for (int i = 0; i < pinyin.length(); i++) {
            char letter = pinyin.charAt(i);
            // Maps each character through the keypad table, so "li3" gives "543". Anything outside
            // a to z and 0 to 9 becomes a space, so the result keeps the input's length.
            t9Pinyin += convertLetterToNumber(letter);
        }
        return t9Pinyin;
    }

    /**
     * Letters go to the key that carries them on a phone keypad, such as p to s on 7 and w to z on
     * 9, and digits map to themselves. Only lowercase is matched, which is why the caller
     * lowercases first.
     */
    private String convertLetterToNumber(char l) {
        String result;
        if (l == 'a' || l == 'b' || l == 'c' || l == '2')
            result = "2";
        else if (l == 'd' || l == 'e' || l == 'f' || l == '3')
            result = "3";
        else if (l == 'g' || l == 'h' || l == 'i' || l == '4')
            result = "4";
        else if (l == 'j' || l == 'k' || l == 'l' || l == '5')
            result = "5";
        else if (l == 'm' || l == 'n' || l == 'o' || l == '6')
            result = "6";
        else if (l == 'p' || l == 'q' || l == 'r' || l == 's' || l == '7')
            result = "7";
        else if (l == 't' || l == 'u' || l == 'v' || l == '8')
            result = "8";
        else if (l == 'w' || l == 'x' || l == 'y' || l == 'z' || l == '9')
            result = "9";
        else if (l == '1' || l == '0')
            result = String.valueOf(l);
        else
            result = " ";
        return result;
    }

    /**
     * 是不是汉字
     *
     * @param ch char
     * @return boolean
     */
    private boolean isChinese(char ch) {
        // Besides ideographs this accepts CJK punctuation, general punctuation and half/full-width
        // forms, so "，" and full-width letters count as Chinese here.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否包含中文
     */
    public boolean isContainChineseChar(String strName) {
        // Returns true at the first accepted character; an empty string gives false.
        char[] ch = strName.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (isChinese(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是不是全部是中文，不包含ABC数字或者符号
     */
    public boolean isAllChineseChar(String strName) {
        char[] ch = strName.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            // Spaces are skipped, so "张 三" passes; an empty or all-space string gives true.
            if (c == ' ')
                continue;
            if (!isChinese(c))
                return false;
        }
        return true;
    }

    /**
     * 判断字符串是不是全部是数字
     */
    public boolean isAllNumberChar(String str) {
        // Needs at least one ASCII digit and nothing else; an empty string gives false.
        return str.matches("[0-9]+");
    }

    /**
     * 判断字符串第一个字母是不是英文。大小写都判断
     */
    public boolean isFirstEnglish(String str) {
        // The optional letter followed by letters or digits lets the pattern match any string made
        // only of ASCII letters and digits, including "" and "123"; any other character gives
        // false.
        return str.matches("^[a-zA-Z]?[a-zA-Z0-9]*");
    }

    public static boolean isPhoneNumber(String mobiles) {
        boolean flag = false;
        // Any exception, such as the one matcher throws for null, becomes false.
        try {
            // The whole input must be eleven characters: a three-character prefix beginning 13, 15
            // or 18, then eight digits. The pattern is compiled again on every call.
            Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,3-9]))\\d{8}$");
            Matcher m = p.matcher(mobiles);
            flag = m.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    private final static String PINYIN_CODE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static boolean isPinyin(String str) {
        boolean result = false;
        if (!TextUtils.isEmpty(str)) {
            // indexOf looks for a contiguous run of PINYIN_CODE, so "abc" and "Z" pass but "ac"
            // and "aa" do not.
            int index = PINYIN_CODE.indexOf(str);
            if (index >= 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断是不是全是标点符号
     */
    public boolean isAllSymbol(String str) {
        boolean result = false;
        // All-digit strings are ruled out first. Otherwise every character must be ASCII and not
        // alphanumeric: "?!" gives true, "a!" false, "，" false, and an empty string true.
        if (!isAllNumberChar(str)) {
            char[] ch = str.toCharArray();
            for (int i = 0; i < ch.length; i++) {
                if (!isSymbol(ch[i])) {
                    return result;
                }
            }
            result = true;
        }

        return result;
    }

    private boolean isSymbol(char ch) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
        // Only ASCII characters can be symbols, and they count when they are not a letter, digit
        // or space; Chinese punctuation is never a symbol here.
        if (ub == Character.UnicodeBlock.BASIC_LATIN) {
            return !isAllLatin(ch + "");
        }

        return false;
    }

    private boolean isAllLatin(String str) {
        return str.matches("[a-zA-Z0-9 ]+");

    }

    /**
     * 判断字符串是不是全是英文
     */
    public boolean isAllEnglish(String str) {
        // Letters and spaces only, with at least one character.
        return str.matches("[a-zA-Z ]+");
    }


    /**
     * 过滤标点符号 保留空格
     */
    public String filterSymbol(String str) {
        StringBuilder sb = new StringBuilder();
        for (char ch : str.toCharArray()) {
            // Keeps spaces, letters, digits and every non-ASCII character, so "a,b c!" becomes "ab
            // c" and Chinese punctuation survives.
            if (ch == ' ')
                sb.append(ch);
            else if (!isSymbol(ch))
                sb.append(ch);
        }
        return sb.toString();
    }
}
