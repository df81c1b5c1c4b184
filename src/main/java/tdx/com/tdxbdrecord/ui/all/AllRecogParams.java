/*
 * Extends the common recognition parameters by appending extra key names to the inherited string,
 * integer and boolean lists when constructed.
 */
package tdx.com.tdxbdrecord.ui.all;

import android.app.Activity;

import java.util.Arrays;

import tdx.com.tdxbdrecord.ui.CommonRecogParams;

/**
 * 识别综合参数
 */

public class AllRecogParams extends CommonRecogParams {
    private static final String TAG = "NluRecogParams";

    public AllRecogParams(Activity context) {
        super(context);
        // Each key goes into the list matching its value type.
        stringParams.addAll(Arrays.asList("nlu", "_language", "_model"));
        intParams.addAll(Arrays.asList("decoder", "prop"));
        boolParams.addAll(Arrays.asList("disable-punctuation", "_nlu_online"));
    }
}
