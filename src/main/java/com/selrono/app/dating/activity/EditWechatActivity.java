/*
 * Edits the user's WeChat number. The field is prefilled from the stored user, and tv_right saves
 * the typed text back to the stored user and returns it as the "wechat" result. img_back closes
 * the screen without saving.
 */
package com.selrono.app.dating.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.dating.R;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.util.UserUtil;

@Route(path = "/app/wechat")
public class EditWechatActivity extends BaiduBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.edt_wechat)
    EditText edt_wechat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wechat);
        fullScreen(true);
        // Binding comes after setContentView so the views exist to be found.
        ButterKnife.bind(this);
        
        initView();
    }

    private void initView(){
        tv_title.setText("微信号");
        tv_right.setVisibility(View.VISIBLE);


        edt_wechat.setText(UserUtil.user().getUserDetail().getWechatNumber());
        // Moves the cursor to the end of the prefilled number.
        edt_wechat.setSelection(edt_wechat.getText().toString().length());
    }

    @OnClick({R.id.img_back, R.id.tv_right})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Writes the number into the stored user before returning it, so the local user
                // record and the result Intent carry the same text.
                UserLoginModel model= UserUtil.user();
                model.getUserDetail().setWechatNumber(edt_wechat.getText().toString());
                UserUtil.saveUserMine(model);
                Intent intent=new Intent();
                intent.putExtra("wechat",edt_wechat.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
