/*
 * Draws a grid of name/value pairs parsed from a JSON string, plus a "more" marker bitmap in the
 * lower-right corner. SetData reads "X", the x where the first column ends, and "D", an array of
 * entries. Each entry carries a slot P, a color code ID, a name N and a value V. onLayout stores
 * the size in mRect, and onDraw paints the background before DrawItem places each entry with P
 * from 11 to 32 into three columns of fixed-height rows. New data appears on the next redraw the
 * view receives.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import org.json.JSONArray;
import org.json.JSONObject;

//个股行情-更多信息

public class V3HqggMoreCtrl extends View {

    private Context mContext = null;

    private Rect  mRect;
    private int    mDownX;
    private int    mDownY;

    private int mBackColor;
    private int mLevelColor;
    private int mNameColor;
    private int mNumColor;
    private int mUpColor;
    private int mDownColor;

    /**
     * Null until SetData parses an array; DrawItem draws nothing while it is null.
     */
    private JSONArray mJsDataArr = null;

    /**
     * Right edge of column 0 and left edge of column 1, taken directly from "X"; 0 when absent.
     */
    private int       mXL1;  //中间 分割线位置
    /**
     * Fixed row height computed once in the constructor, so rows do not grow with the view.
     */
    private int       mCellHeight;
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V3HqggMoreCtrl(Context context)
    {
        super(context);

        mContext = context;

        mRect    = new Rect();

        mJsDataArr = null;

        //计算本身缩放率
        mCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(35);

        InitColor();
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void InitColor()
    {
        mBackColor = tdxColorSetV2.getInstance().GetGgHqColor( "BackColor" );
        mNameColor  = tdxColorSetV2.getInstance().GetGgHqColor3( "NameColor" );
        mNumColor  = tdxColorSetV2.getInstance().GetGgHqColor3( "NumColor" );
        mUpColor  = tdxColorSetV2.getInstance().GetGgHqColor3( "Up" );
        mDownColor  = tdxColorSetV2.getInstance().GetGgHqColor3( "Down" );
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void SetData( String  szAjsData )
    {
        // A null string changes nothing. Invalid JSON is caught and ignored, leaving the old
        // state; if only "D" fails to parse, mXL1 is already updated while the old array stays.
        if( szAjsData != null )
        {
            try {
                JSONObject objTemp = new JSONObject( szAjsData );

                mXL1 = objTemp.optInt("X" , 0);

                // An absent "D" yields "[]", an empty array, so nothing is drawn; optString turns
                // an array value into its JSON text, which is parsed again below.
                String szArrData = objTemp.optString("D", "[]");

                mJsDataArr = new JSONArray(szArrData);  //更新数据
            }
            catch (Exception e){}
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		mRect.set(0, 0, right - left, bottom - top);
	}
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if( mRect == null )  return;

        {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);

            paint.setColor(mBackColor);
            canvas.drawRect(mRect, paint);

            DrawItem(canvas);

            //右下角 更多标志
            {
                RectF rcF = new RectF();

                // Marker square sized by GetValueByVRate(8) and inset by GetValueByVRate(11) from
                // the right and bottom edges.
                rcF.right = mRect.right - tdxAppFuncs.getInstance().GetValueByVRate(11);
                rcF.left = rcF.right - tdxAppFuncs.getInstance().GetValueByVRate(8);

                rcF.bottom = mRect.bottom - tdxAppFuncs.getInstance().GetValueByVRate(11);
                rcF.top = rcF.bottom - tdxAppFuncs.getInstance().GetValueByVRate(8);

                Bitmap   bFlag = tdxAppFuncs.getInstance().GetCachePic("gg_flag_more");

                // A null source rectangle draws the whole bitmap scaled into rcF.
                canvas.drawBitmap( bFlag , null , rcF , paint );
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void DrawItem( Canvas canvas )
    {
        if( canvas == null )
            return ;

        if( mJsDataArr == null )
            return;

        int nOff = tdxAppFuncs.getInstance().GetValueByVRate( 15 ); //右侧空白

        int nCellH  = mCellHeight;
        int nYStart = mRect.top;  //y 起点位置

        // Columns 1 and 2 split the space between mXL1 and the right margin: 1080 wide, margin 15
        // and mXL1 400 give 332, so they span 400–732 and 732–1064.
        int nWidth = (mRect.right - nOff - mXL1 ) / 2;
        int[] nXLArr = new int[3];
        int[] nXRArr = new int[3];

        // Column 0 runs from a left margin to mXL1, so its width depends entirely on the "X"
        // value.
        nXLArr[0] = mRect.left + tdxAppFuncs.getInstance().GetValueByVRate( 25 ); //左侧空白
        nXRArr[0] = mXL1;

        nXLArr[1] = nXRArr[0];
        nXRArr[1] = nXLArr[1] + nWidth;

        nXLArr[2] = nXRArr[1];
        nXRArr[2] = nXLArr[2] + nWidth;

        {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(255);
            paint.setStrokeWidth(3);
            paint.setStyle(Paint.Style.FILL);

            paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31));
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

            int nSpace = tdxAppFuncs.getInstance().GetValueByVRate( 15 ) ;

            for (int i = 0; i < mJsDataArr.length(); i++)
            {
                JSONObject objTemp = null;
                try{
                    //parse name value
                    objTemp = new JSONObject(mJsDataArr.getString(i));
                    if( objTemp == null ) continue;
                }
                catch (Exception e){
                    continue;
                }

                int nColID = objTemp.optInt("ID" , 0);
                int nPos   = objTemp.optInt("P" , 0);

                if( nPos < 11  || 32 < nPos ) continue;  //最多显示 p=11-32

                String szL = objTemp.optString("N", "");  //左侧名字
                String szR = objTemp.optString("V","");   //右侧数字

                // Slots 11–32 give 22 cells: (P - 11) % 3 is the column and (P - 11) / 3 the row;
                // P = 17 lands in column 0, row 2.
                int index = (nPos - 11) % 3;
                int nXL = nXLArr[index];
                int nXR = nXRArr[index];

                int nY = nYStart + ((nPos - 11) / 3) * nCellH;

                int  nBottom = nY + nCellH;
                // break, not continue: once an entry overflows the bottom, all later entries are
                // dropped even if they belong to higher rows, so array order matters.
                if( mRect.bottom < nBottom ) {
                    break;
                }

                // The cell is built before nXL and nXR are trimmed below, so the baseline ignores
                // that trim. The trim pulls column 0's value edge in by two spaces and column 1's
                // by one, and pushes column 2's name right by one.
                Rect rcTemp = new Rect( nXL , nY , nXR ,nY + nCellH );
                int baseline = (rcTemp.bottom + rcTemp.top - fontMetrics.bottom - fontMetrics.top) / 2;

                //左侧文名字
                if( index == 0 ) nXR -= nSpace * 2;
                else if( index == 1 ) nXR -= nSpace;
                else if( index == 2 ) nXL += nSpace;

                paint.setColor( mNameColor );
                paint.setTextAlign(Paint.Align.LEFT);
                // Reset on each pass because a long value below shrinks the shared Paint.
                paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31));
                canvas.drawText(szL, nXL , baseline, paint);

                //右侧 数字
                paint.setColor( mNumColor );
                // ID 53 and 54 pick the up and down colors; every other ID keeps mNumColor.
                if( nColID == 53 ) //上涨颜色
                {
                    paint.setColor( mUpColor );
                }
                else
                {
                    if( nColID == 54 ) //下跌颜色
                    {
                        paint.setColor( mDownColor );
                    }
                }

                // Values are right-aligned to nXR, so they end at the trimmed column edge whatever
                // their length.
                paint.setTextAlign(Paint.Align.RIGHT);

                if( szR != null && 7 <= szR.length() )  //7个及以上 小字体
                    paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26));

                canvas.drawText(szR, nXR, baseline, paint);
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Records the press position and still hands every event to View so clicks reach the
        // listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
            }
            break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
