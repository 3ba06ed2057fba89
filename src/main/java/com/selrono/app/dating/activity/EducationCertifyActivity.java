package com.selrono.app.dating.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.dating.enums.UploadEnum;

/**
 * Education certification: HouseCertifyActivity with the education title, upload type and auth
 * type 3.
 */
@Route(path = "/app/educationcertify")
public class EducationCertifyActivity extends HouseCertifyActivity {
    {
        title = "学历认证";
        uploadType = UploadEnum.TYPE_3.getType();
        authType = 3;
    }
}
