/*
 * Screen at the /app/web route that shows a web page in a WebView, with a back button that closes
 * it. onCreate sets the layout, binds views, and injects protocolAddress through ARouter before
 * loading it. This order matters: binding must follow setContentView, and loading before injection
 * would use a null address.
 */
package com.selrono.app.dating.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.R;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/web")
public class WebActivity extends BaiduBaseActivity {

    @Autowired
    String protocolAddress;

    @BindView(R.id.web)
    WebView web;

    /**
     * Bound to img_back by the view binding; the id check means any other view passed here is
     * ignored.
     */
    @OnClick(R.id.img_back)
    public void onClick(View view) {
        if (view.getId() == R.id.img_back)
            finish();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        setStatusBarColor(0xFF1F203D);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        Logutil.printD("protocolAddress:" + protocolAddress);
        // Lets scripts run and open new windows; setting a plain WebViewClient keeps link
        // navigation inside this WebView rather than passing it to another app.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setSupportMultipleWindows(true);
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient());
        web.loadUrl(protocolAddress);
    }
}
