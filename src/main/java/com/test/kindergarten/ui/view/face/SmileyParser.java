/*
 * A singleton that loads face images from the "picture" and "arpicture" asset folders plus two
 * JSON tables, then turns matching text in a string into inline image spans. The constructor steps
 * must stay in order: name2decode is read by getFaceBeans, beanList and decodes2name are joined by
 * initDecode2drawable, and buildPattern turns the keys of decodes2name into one regex. The public
 * static maps and lists are filled the first time getInstance builds the instance.
 * getFaceBeanPacks splits a bean list into grid pages.
 */
package com.test.kindergarten.ui.view.face;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.util.FloatMath;

import com.test.kindergarten.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 解析表情
 */

public class SmileyParser {
    private final Context mContext;
    /**
     * Maps each key of decodes2name to the image of the first bean whose name equals that key's
     * value, ignoring case.
     */
    public static HashMap<String, Drawable> decode2drawable = new HashMap<String, Drawable>();
    /**
     * Holds the AR face images, keyed by file name without the folder or ".gif".
     */
    public static HashMap<String, Drawable> arHashmap = new HashMap<String, Drawable>();
    /**
     * Maps each entry's lowercased "name" field from name2decode.json to its "decode" field;
     * getFaceBeans uses it to set each bean's deCode.
     */
    public static HashMap<String, String> name2decode;

    /**
     * Keyed by each entry's "name" field from decodes2name.json, valued by its "decode" field. The
     * keys are the texts the regex matches, and the values are compared with bean names.
     */
    HashMap<String, String> decodes2name;
    public static ArrayList<FaceBean> beanList;
    public static ArrayList<FaceBean> arBeanList;

    // 匹配所有表情 decode 的正则
    private final Pattern mPattern;

    private static SmileyParser sInstance = null;

    public static SmileyParser getInstance(Context ctx) {
        if (sInstance == null) {
            // Keeping the application context means the singleton does not hold on to whichever
            // Activity asked first.
            sInstance = new SmileyParser(ctx.getApplicationContext());
        }
        return sInstance;
    }

    private SmileyParser(Context ctx) {
        mContext = ctx;
        name2decode = parseJson2NameMap(mContext);
        decodes2name = parseJson2DecodeMap(mContext);
        beanList = getFaceBeans(ctx);
        initDecode2drawable();
        mPattern = buildPattern();
        arBeanList = getARFaceBeans(ctx);

    }

    private void initDecode2drawable() {
        // 遍例 decodes2name
        // 若 beanList 中的 name 与 decodes2name 相等( equalsIgnoreCase )
        // 就将 此 drawable 放入 Object为 drawable 的散列表,同时 key 等于 decodes2name中的 decode
        Iterator<Map.Entry<String, String>> iter = decodes2name.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            int length = beanList.size();
            for (int i = 0; i < length; i++) {
                // The break keeps the first match, so if "a_smile.png" and "b_smile.png" both give
                // the name "smile", the first one listed wins. A key with no matching bean gets no
                // entry.
                if (beanList.get(i).name.equalsIgnoreCase(value)) {
                    decode2drawable.put(key, beanList.get(i).drawable);
                    break;
                }
            }
        }
    }

    private ArrayList<String> sort() {
        ArrayList<String> res = new ArrayList<String>();
        Iterator<Map.Entry<String, String>> iter = decodes2name.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            res.add(key);
        }
        // Longest first matters because regex alternation takes the first alternative that fits at
        // a position. With the keys "ab" and "abc", the text "abc" matches "abc" whole instead of
        // "ab".
        Collections.sort(res, new SmileyDecodeComparator());
        return res;
    }

    private class SmileyDecodeComparator implements Comparator<String> {
        @Override
        public final int compare(String a, String b) {
            // 將decode较长的放前面
            return (b.length() - a.length());
        }
    }

    private Pattern buildPattern() {
        ArrayList<String> list = sort();
        StringBuilder patternString = new StringBuilder(list.size() * 4);
        patternString.append('(');
        int length = list.size();
        for (int i = 0; i < length; i++) {
            // Pattern.quote makes each key match literally, so characters such as "[" or "." in a
            // key are not read as regex syntax.
            patternString.append(Pattern.quote(list.get(i)));
            patternString.append('|');
        }
        // 将最后一个 '|' 替换为 ')'
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        Pattern p = Pattern.compile(patternString.toString());
        return p;
    }

    public CharSequence addSmileySpans(CharSequence text) {
        // 总之最后把 text 利用 SpannableStringBuilder 转换为 SpannableString
        if (text == null) {
            // Null input yields an empty string, not null.
            return "";
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            Matcher matcher = mPattern.matcher(text);
            while (matcher.find()) {
                String x = matcher.group();
                Drawable dw = decode2drawable.get(x);
                // 使用 bitmap
                BitmapDrawable bd = (BitmapDrawable) dw;
                Bitmap bm = bd.getBitmap();
                final BitmapDrawable dra = new BitmapDrawable(bm);
                final DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM) {
                    @Override
                    public Drawable getDrawable() {
                        int face_bounds_size = mContext.getResources().getDimensionPixelSize(
                                R.dimen.face_icon_bound_size);
                        // Bounds are set on every call to a square of face_icon_bound_size pixels,
                        // so the face is drawn at that size whatever the bitmap's own size.
                        dra.setBounds(0, 0, face_bounds_size, face_bounds_size);
                        return dra;
                    }
                };
                // 利用 setSpan方法,一共四个参数，
                // 它们分别为“负责格式化的对象”、“起始位置”、“结束位置”、“格式化范围类型”
                builder.setSpan(drawableSpan, matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;

        }
    }

    /**
     * Returns the first pattern match that ends the text and is a key of decodes2name, or null if
     * there is none.
     */
    public String deleteFaceDrawable(String text) {
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            String st = matcher.group();
            // This is true only when the last occurrence of st sits at the very end of text. For
            // example, with text "xab" and key "ab", the check is 1 == 3 - 2.
            if (text.lastIndexOf(st) == text.length() - st.length()) {
                if (decodes2name.get(st) != null) {
                    return st;
                }
            }
        }
        return null;
    }

    public static ArrayList<FaceBeanPack> getFaceBeanPacks(ArrayList<FaceBean> arrayList, float pageNum) {
        ArrayList<FaceBeanPack> res = new ArrayList<FaceBeanPack>();
        int size = arrayList.size();
        // pageNum is a float so the division is real. With 50 beans and pageNum 21, ceil(2.38)
        // gives 3 pages covering indexes 0-20, 21-41 and 42-49. An empty list gives 0 pages and an
        // empty result.
        int pageCount = (int) FloatMath.ceil(size / pageNum);
        for (int i = 0; i < pageCount; i++) {
            // Every page but the last takes exactly (int) pageNum beans, and the last page takes
            // whatever remains, up to size.
            if (i + 1 < pageCount) {
                FaceBeanPack faceBeanPack = new FaceBeanPack();
                ArrayList<FaceBean> forItem = new ArrayList<FaceBean>();
                for (int j = i * (int) pageNum; j < (int) pageNum * (i + 1); j++) {
                    forItem.add(arrayList.get(j));
                }
                faceBeanPack.gridList = forItem;
                res.add(faceBeanPack);
            } else if ((i + 1) == pageCount && (i + 1) * pageNum >= size) {
                FaceBeanPack faceBeanPack = new FaceBeanPack();
                ArrayList<FaceBean> forItem = new ArrayList<FaceBean>();
                for (int j = i * (int) pageNum; j < size; j++) {
                    forItem.add(arrayList.get(j));
                }
                faceBeanPack.gridList = forItem;
                res.add(faceBeanPack);
            }
        }
        return res;
    }

    private ArrayList<FaceBean> getFaceBeans(Context context) {
        String[] picturepaths = null;
        String midPath = null;
        try {
            picturepaths = context.getResources().getAssets().list("picture");
            midPath = "picture" + "/";
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the picture folder cannot be listed.
        if (picturepaths == null) {
            return null;
        }
        ArrayList<FaceBean> faceBeans = new ArrayList<FaceBean>();
        for (int i = 0; i < picturepaths.length; i++) {
            String temp = midPath + picturepaths[i];
            if (temp.endsWith(".png")) {
                Bitmap bitmap = getImageFromAssetsFile(context, temp);
                Drawable drawable = new BitmapDrawable(bitmap);
                FaceBean faceBean = new FaceBean();
                faceBean.drawable = drawable;
                // 表情名为最后一个 '_' 之后、".png" 之前的部分
                int startindex = temp.lastIndexOf("_");
                // With no '_' the name starts at index 0 and keeps the folder, so
                // "picture/smile.png" gives "picture/smile" while "picture/01_Smile.png" gives
                // "Smile".
                if (startindex == -1) {
                    startindex = 0;
                } else {
                    startindex++;
                }
                int endindex = temp.lastIndexOf(".png");
                String name = temp.substring(startindex, endindex);
                faceBean.name = name;
                // The lookup uses the lowercased name, for example "smile". A name with no entry
                // in name2decode leaves deCode null.
                faceBean.deCode = name2decode.get(name.toLowerCase());
                faceBeans.add(faceBean);
            }
        }
        return faceBeans;
    }

    private ArrayList<FaceBean> getARFaceBeans(Context context) {
        String[] picturepaths = null;
        String midPath = null;
        try {
            picturepaths = context.getResources().getAssets().list("arpicture");
            midPath = "arpicture" + "/";
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (picturepaths == null) {
            return null;
        }
        ArrayList<FaceBean> faceBeans = new ArrayList<FaceBean>();
        for (int i = 0; i < picturepaths.length; i++) {
            String temp = midPath + picturepaths[i];
            if (temp.endsWith(".gif")) {
                Bitmap bitmap = getImageFromAssetsFile(context, temp);
                Drawable drawable = new BitmapDrawable(bitmap);
                // FaceBean
                FaceBean faceBean = new FaceBean();
                faceBean.drawable = drawable;
                // The name is the file name after the folder, so "arpicture/wave.gif" gives
                // "wave". AR beans get an empty deCode and are also stored in arHashmap under that
                // name.
                int startindex = temp.lastIndexOf("/");
                if (startindex == -1) {
                    startindex = 0;
                } else {
                    startindex++;
                }
                int endindex = temp.lastIndexOf(".gif");
                String name = temp.substring(startindex, endindex);
                faceBean.name = name;
                faceBean.deCode = "";
                faceBeans.add(faceBean);
                arHashmap.put(name, drawable);
            }
        }
        return faceBeans;
    }

    private Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            // image stays null if the asset cannot be opened, and decodeStream also returns null
            // for data it cannot decode.
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    HashMap<String, String> parseJson2DecodeMap(Context context) {
        HashMap<String, String> name2code = new HashMap<String, String>();
        String fileName = "decodes2name.json";
        JSONArray array = LoadLocalJson.loadJSONArray(context, fileName);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = (JSONObject) array.opt(i);
            String name = (String) object.opt("name");
            String decode = (String) object.opt("decode");
            // Only one trailing ',' or '!' is dropped, so the entry {"name":"k","decode":"v!!"}
            // maps k to "v!".
            if (decode.endsWith(",") || decode.endsWith("!")) {
                decode = decode.substring(0, decode.length() - 1);
            }

            name2code.put(name, decode);
        }
        return name2code;
    }

    HashMap<String, String> parseJson2NameMap(Context context) {
        HashMap<String, String> name2code = new HashMap<String, String>();
        String fileName = "name2decode.json";
        JSONArray array = LoadLocalJson.loadJSONArray(context, fileName);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = (JSONObject) array.opt(i);
            String name = (String) object.opt("name");
            // The name is lowercased before one trailing ',' or '!' is dropped, so "Smile,"
            // becomes "smile", and the decode field is stored unchanged.
            name = name.toLowerCase();
            if (name.endsWith(",") || name.endsWith("!")) {
                name = name.substring(0, name.length() - 1);
            }
            String decode = (String) object.opt("decode");

            name2code.put(name, decode);
        }
        return name2code;
    }

    public String findFaceSpanDecode(int selectionStart, String text) {
        // 只查看光标前最多 6 个字符
        int start = selectionStart - 6 >= 0 ? selectionStart - 6 : 0;
        String nText = text.substring(start, selectionStart);
        Matcher matcher = mPattern.matcher(nText);
        while (matcher.find()) {
            String st = matcher.group();
            int end = matcher.end();
            // Only a match ending at the window's end, right before the cursor, counts. For text
            // "hello ab" with the cursor at 8, the window is "llo ab" and "ab" ends at 6, so it is
            // returned.
            if (nText.length() == end) {
                return st;
            }
        }
        return null;
    }

}
