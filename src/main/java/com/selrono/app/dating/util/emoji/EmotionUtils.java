/*
 * Turns chat text that contains bracketed emotion names into a SpannableString where each known
 * name is drawn as an image. A static insertion-ordered map links each bracketed name to a
 * drawable. getEmotionContent scans the text with a regular expression, looks each match up in
 * that map and, on a hit, lays a scaled bitmap span over the name, sized from the target
 * TextView's text size. The characters themselves stay in the string, since only spans are added.
 */
package com.selrono.app.dating.util.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.selrono.app.dating.R;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 用户表情加载
 */
public class EmotionUtils {
    /**
     * Keys include the square brackets, so a lookup needs the exact token as written in the text,
     * for example "[微笑]". The map is public and mutable, so an entry added elsewhere is also
     * rendered, provided its key fits the pattern used below.
     */
    public static LinkedHashMap<String, Integer> EMOTION_STATIC_MAP = new LinkedHashMap<String, Integer>();

    static {
        // Filled once when the class loads, before getEmotionContent can run; a repeated key would
        // replace the earlier drawable rather than add a second entry.
        EMOTION_STATIC_MAP.put("[骄傲]", R.drawable.f01);
        EMOTION_STATIC_MAP.put("[酷]", R.drawable.f02);
        EMOTION_STATIC_MAP.put("[媚眼]", R.drawable.f03);
        EMOTION_STATIC_MAP.put("[得意]", R.drawable.f04);
        EMOTION_STATIC_MAP.put("[大哭]", R.drawable.f05);
        EMOTION_STATIC_MAP.put("[白眼]", R.drawable.f06);
        EMOTION_STATIC_MAP.put("[生病]", R.drawable.f07);
        EMOTION_STATIC_MAP.put("[恐惧尖叫]", R.drawable.f08);
        EMOTION_STATIC_MAP.put("[咧嘴笑]", R.drawable.f09);
        EMOTION_STATIC_MAP.put("[冷汗]", R.drawable.f10);
        EMOTION_STATIC_MAP.put("[高兴]", R.drawable.f11);
        EMOTION_STATIC_MAP.put("[光环笑脸]", R.drawable.f12);
        EMOTION_STATIC_MAP.put("[笑哈哈]", R.drawable.f13);
        EMOTION_STATIC_MAP.put("[爱心环绕]", R.drawable.f14);
        EMOTION_STATIC_MAP.put("[脑子爆炸]", R.drawable.f15);
        EMOTION_STATIC_MAP.put("[嘘]", R.drawable.f16);
        EMOTION_STATIC_MAP.put("[严肃]", R.drawable.f17);
        EMOTION_STATIC_MAP.put("[笑哭]", R.drawable.f18);
        EMOTION_STATIC_MAP.put("[流汗]", R.drawable.f19);
        EMOTION_STATIC_MAP.put("[厌倦]", R.drawable.f20);
        EMOTION_STATIC_MAP.put("[睡觉]", R.drawable.f21);
        EMOTION_STATIC_MAP.put("[飞吻]", R.drawable.f22);
        EMOTION_STATIC_MAP.put("[鬼脸]", R.drawable.f23);
        EMOTION_STATIC_MAP.put("[不开心]", R.drawable.f24);
        EMOTION_STATIC_MAP.put("[爱意]", R.drawable.f25);
        EMOTION_STATIC_MAP.put("[愤怒]", R.drawable.f26);
        EMOTION_STATIC_MAP.put("[露齿笑]", R.drawable.f27);
        EMOTION_STATIC_MAP.put("[脸红]", R.drawable.f28);
        EMOTION_STATIC_MAP.put("[难受]", R.drawable.f29);
        EMOTION_STATIC_MAP.put("[囧]", R.drawable.f30);
        EMOTION_STATIC_MAP.put("[微笑]", R.drawable.f31);
        EMOTION_STATIC_MAP.put("[龅牙]", R.drawable.f32);
        EMOTION_STATIC_MAP.put("[眼冒星星]", R.drawable.f33);
        EMOTION_STATIC_MAP.put("[欢乐笑]", R.drawable.f34);
        EMOTION_STATIC_MAP.put("[含温度计]", R.drawable.f35);
        EMOTION_STATIC_MAP.put("[可怜]", R.drawable.f36);
        EMOTION_STATIC_MAP.put("[见钱眼开]", R.drawable.f37);
        EMOTION_STATIC_MAP.put("[爱心]", R.drawable.f38);
        EMOTION_STATIC_MAP.put("[月亮]", R.drawable.f39);
        EMOTION_STATIC_MAP.put("[玫瑰]", R.drawable.f40);
        EMOTION_STATIC_MAP.put("[庆祝]", R.drawable.f41);
        EMOTION_STATIC_MAP.put("[猪头]", R.drawable.f42);
        EMOTION_STATIC_MAP.put("[厉害]", R.drawable.f43);
        EMOTION_STATIC_MAP.put("[心碎]", R.drawable.f44);
        EMOTION_STATIC_MAP.put("[一坨翔]", R.drawable.f45);
        EMOTION_STATIC_MAP.put("[非礼勿视]", R.drawable.f46);
        EMOTION_STATIC_MAP.put("[非礼勿听]", R.drawable.f47);
        EMOTION_STATIC_MAP.put("[击掌]", R.drawable.f48);
        EMOTION_STATIC_MAP.put("[冷笑]", R.drawable.f49);
    }

    public static SpannableString getEmotionContent(final Context context, final
    TextView textView, String source) {
        SpannableString spannableString = new SpannableString(source);
        Resources res = context.getResources();
        // Matches "[" followed by one or more characters from a CJK ideograph range or word
        // characters (letters, digits, underscore), then "]"; "[ok]" also matches but is skipped
        // later because it has no map entry, and a space inside the brackets prevents a match.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";//匹配表情
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        // setSpan below only attaches spans and never changes the characters, so match positions
        // stay valid while the loop runs.
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            Integer imgRes = EMOTION_STATIC_MAP.get(key);
            // Bracketed tokens that are not in the map are left as plain text.
            if (imgRes != null) {
                // 压缩表情图片
                int size = (int) textView.getTextSize() * 13 / 8;
                // Each match decodes the drawable again, so the same emotion used three times is
                // decoded three times; the scaled copy is square whatever the source shape, with
                // filtering on.
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                ImageSpan imageSpan = new ImageSpan(context, scaledBitmap);
                // 计算该图片名字的长度，也就是要替换的字符串的长度
                int end = start + key.length();
                // 将该图片替换字符串中规定的位置中
                spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // If nothing matched, it carries the source text with no spans.
        return spannableString;
    }
}
