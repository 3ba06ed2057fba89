/*
 * Lets the user choose one to five hobbies from a list taken from the app config: the male list
 * when the user's sex is 1, otherwise the female list. initView builds one HobbyModel per config
 * entry and registers a listener that keeps selects and the n/5 counter in step with the labels.
 * It then shows the labels and reselects the hobbies already stored on the user. Tapping tv_right
 * writes the chosen codes as a comma-separated string, and their names, to the saved user. It then
 * returns that string as the "hobby" result extra and closes.
 */
package com.selrono.app.dating.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.donkingliang.labels.LabelsView;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.dating.R;
import com.selrono.app.dating.model.HobbyModel;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;

import java.util.ArrayList;

@Route(path = "/app/edithobby")
public class EditHobbyActivity extends BaiduBaseActivity {
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.flv_hobby)
    LabelsView flv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_select)
    TextView tv_select;

    /**
     * All hobbies shown, in label order; each model's position equals its index here.
     */
    private ArrayList<HobbyModel> data;
    /**
     * Hobbies currently selected, in the order they were picked; the listener keeps this at five
     * or fewer.
     */
    private ArrayList<HobbyModel> selects;
    private boolean edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hobby);
        fullScreen(true);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        selects = new ArrayList<>();
        initView();
    }

    @OnClick({R.id.img_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // With nothing selected, a toast is shown and nothing is saved.
                if (selects.size() == 0) {
                    showCustomToast("最少选择一项");
                    return;
                }
                Intent intent = new Intent();
                StringBuilder builder = new StringBuilder();
                ArrayList<String> hobbyNames = new ArrayList<>();
                // Names and codes are collected in selection order. For codes 3 and 7 the builder
                // holds "3,7,", and the trailing comma is cut below to give "3,7".
                for (int i = 0; i < selects.size(); i++) {
                    hobbyNames.add(selects.get(i).getPickerViewText());
                    builder.append(selects.get(i).getPos() + ",");
                }

                UserLoginModel model = UserUtil.user();
                if (builder.toString().length() > 0) {
                    model.getUserDetail().setHobbys(builder.toString().substring(0, builder.toString().length() - 1));
                } else {
                    model.getUserDetail().setHobbys("");
                }
                model.getUserDetail().setHobbyList(hobbyNames);
                UserUtil.saveUserMine(model);
                Logutil.printD("model:" + GsonUtil.GsonToString(model));
                intent.putExtra("hobby", model.getUserDetail().getHobbys());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.img_back:
                finish();
                break;

        }
    }

    private void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setText("兴趣爱好");
        // position records the index i, so a set of selections can later be restored with
        // setSelects.
        if (UserUtil.user().getUser().getSex() == 1) {
            for (int i = 0; i < AppUtil.config().getHobbyMaleType().size(); i++) {
                HobbyModel model = new HobbyModel();
                model.setPos(AppUtil.config().getHobbyMaleType().get(i).getPos());
                model.setDetail(AppUtil.config().getHobbyMaleType().get(i).getDetail());
                model.setPosImageUrl(AppUtil.config().getHobbyMaleType().get(i).getPosImageUrl());
                model.setPosition(i);
                data.add(model);
            }
        } else {
            for (int i = 0; i < AppUtil.config().getHobbyFemaleType().size(); i++) {
                HobbyModel model = new HobbyModel();
                model.setPos(AppUtil.config().getHobbyFemaleType().get(i).getPos());
                model.setDetail(AppUtil.config().getHobbyFemaleType().get(i).getDetail());
                model.setPosImageUrl(AppUtil.config().getHobbyFemaleType().get(i).getPosImageUrl());
                model.setPosition(i);
                data.add(model);
            }
        }


        flv.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // A sixth selection is undone by resetting the labels to the positions of the five
                // already in selects, so the new label ends up unselected and selects is
                // unchanged.
                if (isSelect && selects.size() == 5) {

                    ArrayList<Integer> selectIds = new ArrayList<>();
                    for (int i = 0; i < selects.size(); i++) {
                        selectIds.add(selects.get(i).getPosition());
                    }
                    ToastCommon.showMyToast(EditHobbyActivity.this, "最多选5个哦");
                    flv.setSelects(selectIds);
                } else {

                    if (isSelect) {
                        selects.add((HobbyModel) data);
                    } else {
                        // The contains check means a label missing from selects is simply skipped
                        // on deselection.
                        if (selects.contains(data)) {
                            selects.remove(data);
                        }
                    }
                    tv_select.setText(selects.size() + "/5");
                    String countText = tv_select.getText().toString();
                    SpannableStringBuilder builder = new SpannableStringBuilder(countText);
                    // The count is at most 5, so it is one digit: characters 0 to 1 cover the
                    // number, and the rest, "/5", gets the second color. For 3 picks the text is
                    // "3/5".
                    builder.setSpan(new ForegroundColorSpan(0xFFAC84FF), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(0xFF333134), 1, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_select.setText(builder);
                }

            }
        });

        flv.setLabels(data, new LabelsView.LabelTextProvider<HobbyModel>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, HobbyModel data) {
                return data.getDetail();
            }
        });

        // Stored codes become zero-based label indexes by subtracting 1, so "3,7" selects labels 2
        // and 6. This assumes each code is one more than its label index, and a non-numeric code
        // makes parseInt throw.
        if (!StringUtil.isBlank(UserUtil.user().getUserDetail().getHobbys())) {
            String[] savedHobbys = UserUtil.user().getUserDetail().getHobbys().split(",");
            int[] hobbyIndexes = new int[savedHobbys.length];
            for (int i = 0; i < savedHobbys.length; i++) {
                hobbyIndexes[i] = Integer.parseInt(savedHobbys[i]) - 1;
            }
            flv.setSelects(hobbyIndexes);
        }

    }
}
