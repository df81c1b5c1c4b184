/*
 * Waits for the base web fragment to build its view, then loads the page named by the "url"
 * argument. The arguments must already be set.
 */
package com.jalvirex.open.ui;

import android.os.Bundle;
import android.view.View;

import com.android.thinkive.framework.fragment.BaseWebFragment;

/**
 * 类：开户模块--网页Fragment，加载参数 "url"
 */
public class OpenWebFragment extends BaseWebFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUrl(getArguments().getString("url"));
    }
}
