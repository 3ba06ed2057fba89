/*
 * Parses markup of the form [jump=ID ext=EXT]TEXT[/jump] and builds rich text in which each tag is
 * replaced by its TEXT, made clickable. The three getJump methods run the same pattern and map
 * each ID to the ext digits, to the visible text, or to the whole tag. getRichText combines them.
 * Each span's click handler looks the ID up as a TargetEnum and, depending on the current user's
 * auth state, either shows a toast or routes to an authentication screen.
 */
package com.selrono.app.dating.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.enums.TargetEnum;
import com.selrono.app.dating.fragment.MineFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.android.arouter.launcher.ARouter;

public class ContentParse {
    /**
     * Group 1 is the numeric id, 2 the numeric ext, 3 the inner text matched lazily up to the
     * first closing tag, and 0 the whole tag. For "a[jump=3 ext=7]Verify[/jump]" they give 3, 7,
     * Verify and the tag itself.
     */
    private static final String JumpRegex = "\\[jump=(\\d+?) ext=(\\d+?)\\](.*?)\\[/jump]";
    private static final Pattern jumpPattern = Pattern.compile(JumpRegex);

    /**
     * Returns null for blank input and an empty map when no tag matches. Keys are ids, so a later
     * tag with the same id overwrites an earlier one. An id too large for an int makes parseInt
     * throw NumberFormatException.
     */
    public static HashMap<Integer, String> getJump_1_2(String content) {
        if(StringUtil.isBlank(content)) return null;
        Matcher matcher = jumpPattern.matcher(content);
        HashMap<Integer, String> map = new HashMap<>();
        while (matcher.find()) {
            map.put(Integer.parseInt(matcher.group(1)), matcher.group(2));
        }
        return map;
    }

    /**
     * Same rules as getJump_1_2, but the values are the visible text inside each tag.
     */
    public static HashMap<Integer, String> getJump_1_3(String content) {
        if(StringUtil.isBlank(content)) return null;
        Matcher matcher = jumpPattern.matcher(content);
        HashMap<Integer, String> map = new HashMap<>();
        while (matcher.find()) {
            map.put(Integer.parseInt(matcher.group(1)), matcher.group(3));
        }
        return map;
    }

    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> getWholeJump(String content) {
        if(StringUtil.isBlank(content)) return null;
        Matcher matcher = jumpPattern.matcher(content);
        HashMap<Integer, String> map = new HashMap<>();
        while (matcher.find()) {
            map.put(Integer.parseInt(matcher.group(1)), matcher.group(0));
        }
        return map;
    }

    public static boolean hasMatchJump(String content) {
        // getRichText checks content for blank before calling this.
        return jumpPattern.matcher(content).find();
    }

    public static SpannableStringBuilder getRichText(BaseActivity baseActivity, String content) {
        Logutil.printD("ContentParse 80  content:" + content);
        if (StringUtil.isBlank(content)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (hasMatchJump(content)) {
            Map<Integer, String> jump_1_3 = getJump_1_3(content);
            HashMap<Integer, String> jump_1_2 = getJump_1_2(content);
            Map<Integer, String> wholeJump = getWholeJump(content);
            // Each id's tag is searched for again in the current builder text, because earlier
            // replacements shorten it and shift positions. Example: in "a[jump=3
            // ext=7]Verify[/jump]b" the tag starts at 1 and is 27 chars long, so the range 1 to 28
            // becomes the clickable "Verify", giving "aVerifyb".
            for (Integer jumpId : jump_1_3.keySet()) {
                SpannableStringBuilder textBuilder = new SpannableStringBuilder(jump_1_3.get(jumpId));
                // The span covers the whole link text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
                // growing over text inserted at its edges.
                textBuilder.setSpan(jumpClick(jumpId, baseActivity, jump_1_2), 0, textBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int start = builder.toString().indexOf(wholeJump.get(jumpId));
                int end = start + wholeJump.get(jumpId).length();
                builder = builder.replace(start, end, textBuilder);
            }
        }
        return builder;
    }

    private static ClickableSpan jumpClick(final int id, final BaseActivity baseActivity, final Map<Integer, String> map) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logutil.printD("click");
                // An id that TargetEnum does not know gives null, and the click does nothing;
                // types other than the four auth cases also do nothing.
                TargetEnum type = TargetEnum.getType(id);
                if (type != null) {
                    switch (type) {
                        case FACE_AUTH:
                            // Each auth case reads the current user's state for that item. Done or
                            // in progress shows a toast saying so, and any other state opens the
                            // matching certification route through ARouter.
                            if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_DONE) {
                                baseActivity.showCustomToast("已完成认证");
                            } else if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_CETRIFING) {
                                baseActivity.showCustomToast("正在认证中");
                            } else {
                                ARouter.getInstance().build("/app/prefaceauth").navigation();
                            }
                            break;
                        case EDUCATION:
                            if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_DONE) {
                                baseActivity.showCustomToast("已完成认证");
                            } else if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_CETRIFING) {
                                baseActivity.showCustomToast("正在认证中");
                            } else {
                                ARouter.getInstance().build("/app/educationcertify").navigation();
                            }
                            break;
                        case HOUSE_AUTH:
                            if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_DONE) {
                                baseActivity.showCustomToast("已完成认证");
                            } else if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_CETRIFING) {
                                baseActivity.showCustomToast("正在认证中");
                            } else {
                                ARouter.getInstance().build("/app/housecertify").navigation();
                            }
                            break;
                        case VEHICLE_AUTH:
                            if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_DONE) {
                                baseActivity.showCustomToast("已完成认证");
                            } else if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_CETRIFING) {
                                baseActivity.showCustomToast("正在认证中");
                            } else {
                                ARouter.getInstance().build("/app/carcertify").navigation();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Logutil.printD("updateDrawState");
                // Replaces the default link look, so every jump text is drawn in the fixed color
                // #AC88FF with an underline.
                ds.setColor(Color.parseColor("#AC88FF"));
                ds.setUnderlineText(true);
            }
        };
    }

}
