package tdx.com.tdxbdrecord.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys of the recognition parameters, by the type of their values.
 */
public class CommonRecogParams {
    protected Activity context;
    protected List<String> stringParams = new ArrayList<String>();
    protected List<String> intParams = new ArrayList<String>();
    protected List<String> boolParams = new ArrayList<String>();

    public CommonRecogParams(Activity context) {
        this.context = context;
    }
}
