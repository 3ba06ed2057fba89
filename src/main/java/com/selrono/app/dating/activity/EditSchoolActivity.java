/*
 * Lets the user pick an undergraduate and a postgraduate school name from a searchable list, then
 * returns both names to the caller. onCreate binds the views, builds the list UI and loads the
 * school names. The names come from a JSON file whose local path is cached in the app config; if
 * none is cached, the presenter fetches the config. onConfig then downloads the file, after asking
 * for storage permission if needed, and the download listener stores the path and calls openFile.
 * Tapping a school row opens the overlay picker; typing filters the full list, and tapping a
 * result writes it into the row chosen by index.
 */
package com.selrono.app.dating.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.adapter.UniversityAdapter;
import com.selrono.app.dating.listener.FileListener;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.model.NewSchoolModel;
import com.selrono.app.dating.mvp.config.ConfigPresenter;
import com.selrono.app.dating.mvp.config.ConfigViews;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.DownloadUtil;
import com.selrono.app.dating.util.ReadFileUtil;
import com.selrono.app.dating.util.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/app/editschool")
public class EditSchoolActivity extends BaiduBaseActivity implements ConfigViews {

    @BindView(R.id.rl_school)
    RelativeLayout rl_school;
    @BindView(R.id.tv_undergraduate)
    TextView tv_undergraduate;
    @BindView(R.id.tv_postgraduate)
    TextView tv_postgraduate;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.rlv_school)
    RecyclerView rlv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_select_school)
    TextView tv_select_school;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    private ConfigPresenter presenter;
    /**
     * Set only in initView: 1 when the education type is exactly 3, 2 when it is above 3,
     * otherwise left at 0.
     */
    private int schoolShow;
    /**
     * ll_1 sets 1 for the undergraduate row and ll_2 sets 2; any value other than 1, including the
     * initial 0, sends a pick to the postgraduate row.
     */
    private int index; //判断那个学校改变了

    /**
     * universities holds every loaded school name and only grows; selects is the filtered subset
     * shown while text is typed.
     */
    private ArrayList<String> universities= new ArrayList<>();
    private ArrayList<String> selects= new ArrayList<>();
    private UniversityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school);
        // Views must be bound before initView touches them, and the presenter must exist before
        // initData, which may call getConfig.
        ButterKnife.bind(this);
        fullScreen(true);
        presenter=new ConfigPresenter(this);
        initView();
        initData();


    }

    private void initView(){
        // Example: type 3 gives schoolShow 1 and hides the postgraduate row; type 4 gives 2; type
        // 2 leaves 0, and the row stays visible.
        if(UserUtil.user().getUserDetail().getEducationType()==3){
            schoolShow=1;
        }else if(UserUtil.user().getUserDetail().getEducationType()>3){
            schoolShow=2;
        }
        if(schoolShow==1){
            ll2.setVisibility(View.GONE);
        }

        tv_title.setText("学校");
        tv_right.setVisibility(View.VISIBLE);
        tv_undergraduate.setText(UserUtil.user().getUserDetail().getUndergraduateSchool());
        tv_postgraduate.setText(UserUtil.user().getUserDetail().getGraduateSchool());
        adapter=new UniversityAdapter(this);
        adapter.setOnItemClickListener(new UniversityAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Reads the adapter's current list, which is the filtered selects once text has
                // been typed, so pos is an index into what is shown.
                if(index ==1){
                    tv_undergraduate.setText(adapter.getData().get(pos));
                }else{
                    tv_postgraduate.setText(adapter.getData().get(pos));
                }
                rl_school.setVisibility(View.GONE);
                hideSoft();
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rlv.setAdapter(adapter);
        // The adapter starts on the universities list itself, so names appended later by openFile
        // show up after its notifyDataSetChanged.
        adapter.setData(universities);

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering is a case-sensitive substring match with String.contains. Example:
                // with names "North College" and "South College", typing "North" leaves one entry,
                // and typing "x" leaves none and shows the no-data label.
                if(s.length()>=1){
                    selects.clear();
                    for(int k=0;k<universities.size();k++){
                        if(universities.get(k).contains(s.toString())){
                            selects.add(universities.get(k));
                            adapter.setData(selects);
                        }
                    }
                    if(selects.size()==0){
                        tv_nodata.setVisibility(View.VISIBLE);
                    }else{
                        tv_nodata.setVisibility(View.GONE);
                    }
                }else{
                    // Clearing the text empties the shown list instead of restoring the full one,
                    // so nothing is listed until the user types.
                    selects.clear();
                    adapter.setData(selects);
                    tv_nodata.setVisibility(View.GONE);
                }

            }
        });

        edt_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key closes the picker without choosing anything. Returning false lets
                // the default editor handling still run.
                if(actionId==EditorInfo.IME_ACTION_DONE){
                    rl_school.setVisibility(View.GONE);
                    hidenSoftInput();
                }
                return false;
            }
        });

        // Touching the list hides the keyboard; returning false leaves scrolling and item clicks
        // to the RecyclerView.
        rlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidenSoftInput();
                return false;
            }
        });
    }

    private void initData(){
        // A cached, non-empty local path is read straight from disk; otherwise the flow goes
        // getConfig, then onConfig, then the download, then the listener, and then openFile.
        if(AppUtil.isConfigNotNull()){
            if(AppUtil.config().getSchoolLocalUrl()!=null&&!AppUtil.config().getSchoolLocalUrl().equals("")){
                    openFile(AppUtil.config().getSchoolLocalUrl());
            }else{
                presenter.getConfig();
            }
        }else{
            presenter.getConfig();
        }
    }

    private void openFile(String url){
        // Expects a JSON object whose values are themselves JSON arrays of school records. The
        // name of every record is appended in entry order, and the list is never cleared, so each
        // call adds to what is already loaded.
        String value=ReadFileUtil.getSchool(url);
        Map<String,String> maps= GsonUtil.GsonToMaps(value);
        Logutil.printD("dataSize:"+maps.size());
        List<Map.Entry<String, String>> entries =
                new ArrayList<Map.Entry<String, String>>(maps.entrySet());
        for (int i = 0; i < entries.size(); i++) {
            String schoolsJson = entries.get(i).getValue();
            ArrayList<NewSchoolModel> data= (ArrayList<NewSchoolModel>) GsonUtil.GsonToList(schoolsJson,NewSchoolModel.class);
            for(int j=0;j<data.size();j++){
                universities.add(data.get(j).getName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Saving the local path into the config lets later visits open the file without downloading it
     * again.
     */
    private FileListener listener=new FileListener() {
        @Override
        public void onSuccess(String localUrl) {
            Logutil.printD("打开文件");
            // The config is present here because onConfig saves it before it starts any download.
            ConfigModel model=AppUtil.config();
            model.setSchoolLocalUrl(localUrl);
            AppUtil.saveConfig(model);
            openFile(localUrl);
        }

        @Override
        public void onFail() {

        }
    };
    private Handler handler=new Handler();
    /**
     * Matches the request made in onConfig to its result in onRequestPermissionsResult.
     */
    private static int PERMISSON_REQUESTCODE=101;
    @OnClick({R.id.img_back,R.id.ll_1,R.id.ll_2,R.id.tv_right,R.id.iv_close})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_1:
                index=1;
                rl_school.setVisibility(View.VISIBLE);
                tv_select_school.setText("请输入本科毕业院校");
                // setText also triggers afterTextChanged, so the list opens already filtered by
                // the current name, with the cursor placed at its end.
                edt_name.setText(tv_undergraduate.getText().toString());
                edt_name.setSelection(tv_undergraduate.getText().toString().length());
                edt_name.requestFocus();
                showSoftInput(edt_name);
                break;
            case R.id.ll_2:
                index=2;
                rl_school.setVisibility(View.VISIBLE);
                tv_select_school.setText("请输入研究生毕业院校");
                edt_name.setText(tv_postgraduate.getText().toString());
                edt_name.setSelection(tv_postgraduate.getText().toString().length());
                edt_name.requestFocus();
                showSoftInput(edt_name);
                break;
            case R.id.iv_close:
                // Closing the picker leaves both school names as they are.
                rl_school.setVisibility(View.GONE);
                hideSoft();
                break;
            case R.id.tv_right:
                // Only returns the two names as extras under RESULT_OK; this method itself stores
                // nothing on the user record.
                Intent intent=new Intent();
                intent.putExtra("undergraduateSchool",tv_undergraduate.getText().toString());
                intent.putExtra("graduateSchool",tv_postgraduate.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * The config is saved before any download starts. On API 23 and above, the download needs the
     * write-storage permission. Without it, only a permission request is made here, and the
     * download starts in onRequestPermissionsResult once it is granted.
     */
    @Override
    public void onConfig(ConfigModel config) {
        AppUtil.saveConfig(config);
        String url=config.getSchoolDataUrl();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                DownloadUtil.download(this,url,listener);
            }else{
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
            }
        } else {
            DownloadUtil.download(this,url,listener);
        }

    }

    @Override
    public void onMessageShow(String message) {
    }

    /** The download asked for in onConfig starts once storage is allowed. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE && checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DownloadUtil.download(this, AppUtil.config().getSchoolDataUrl(), listener);
        }
    }

    /**
     * Uses the search field's window token, so it works whichever view has focus in that window.
     */
    private void hideSoft(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt_name.getWindowToken(), 0);

    }


}
