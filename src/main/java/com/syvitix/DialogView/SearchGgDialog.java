package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.JyViewV3.JySearchGgBaseView;

/**
 * The stock search: the security picker (code or pinyin initials, the quote server's
 * HQREQ_MPFINDSYMBOL) in a dialog. A picked security opens its detail page (0x2f650000); the
 * picker's back button closes the dialog.
 */
public class SearchGgDialog extends UIDialogBase
{
	public SearchGgDialog(Context context)
	{
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		JySearchGgBaseView search = new JySearchGgBaseView(context);
		search.SetSelGgListener(new JySearchGgBaseView.SelGgListener()
		{
			@Override
			public boolean onSelGg(int nSetCode, String szCode, String szName)
			{
				CloseDialog();
				tdxProcessHq.getInstance().OpenHqGgView(szCode, szName, nSetCode, "");
				return true;
			}

			@Override
			public boolean onBackBtn()
			{
				CloseDialog();
				return true;
			}
		});
		RegistChildView(search);
		SetShowView(search.InitView(handler, context));
		return GetShowView();
	}
}
