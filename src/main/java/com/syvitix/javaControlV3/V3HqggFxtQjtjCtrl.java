/*
 * Paints a panel of twelve labelled figures, each read by key from a JSONObject given to SetData,
 * which stores it and asks for a redraw. The constructor builds a fixed list of QjtjItem entries,
 * each tying a grid slot 0–11 to a label and a JSON key, and reads all colors once. onLayout
 * records the view size in mRect. onDraw fills it with the background color and then takes one of
 * two paths. It either lays the twelve entries out as four rows of three (DrawItem) or, once
 * SetHpMode has been called, splits the width and draws slots 0–5 and 6–11 as two rows of three on
 * each side (DrawHpMode).
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;

import java.util.ArrayList;

import org.json.JSONObject;

//个股行情-分析图K 区间统计
public class V3HqggFxtQjtjCtrl extends View {

    private Context mContext = null;
    private Rect mRect;

    private int    mDownX;
    private int    mDownY;

    /**
     * Set only by SetHpMode and never cleared; when true, onDraw draws two side-by-side six-slot
     * halves instead of the single twelve-slot grid.
     */
    private boolean mbHpMode = false;    //横屏模式 每次只画六个

    private int mBackColor;
    private int mLevelColor;
    private int mNameColor;
    private int mNumColor;
    private int mBigNumColor;
    private int mTimeColor;
    private int mUpColor;
    private int mDownColor;

    /**
     * When true, DrawItem drops all vertical padding and draws every font 3 units smaller;
     * SetShowStyle sets it only outside OEM mode.
     */
    private boolean mbSmallStyle = false;     //小样式

    /**
     * Last object given to SetData; while null every lookup yields "" or 0, so every value cell
     * shows "--".
     */
    private JSONObject mJsQjtjData;

    /**
     * Fixed table built by InitItemList; the draw loops find entries by nPos, not by list index.
     */
    private ArrayList<QjtjItem> mQjtjItemArr = null;

    //区间项定义
    public class QjtjItem {
        /**
         * Slot number: slot / 3 is the row and slot % 3 the column in DrawItem.
         */
        public int nPos = -1;
        public String szName = "";
        public String szKey = "";

        /**
         * A null label or key is stored as "", so the draw code can call contentEquals on szKey
         * without a null check.
         */
        public QjtjItem(int nNo,String szLName,String szRName)
        {
            nPos  = nNo;
            szKey = (szRName == null) ? "" : szRName ;
            szName = (szLName == null) ? "" : szLName ;
        }
    }

    /**
     * Colors are read only here through the private InitColor, so the panel keeps them for its
     * lifetime.
     */
    public V3HqggFxtQjtjCtrl(Context context)
    {
        super(context);

        mContext = context;

        mRect = new Rect();

        SetShowStyle();

        InitItemList();

        InitColor();
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void InitItemList()
    {
        // Slots 0, 1, 3 and 4 have empty labels: their values are drawn at the label's own x in
        // the date or open/close font, so those cells show only the value.
        mQjtjItemArr = new ArrayList<QjtjItem>(0);
        mQjtjItemArr.add(new QjtjItem(0,"","sdate"));  //开始日期
        mQjtjItemArr.add(new QjtjItem(1,"","edate"));  //结束日期
        mQjtjItemArr.add(new QjtjItem(2,"涨跌额","zde"));  //涨跌额

        mQjtjItemArr.add(new QjtjItem(3,"","open"));  //开
        mQjtjItemArr.add(new QjtjItem(4,"","close"));  //收
        mQjtjItemArr.add(new QjtjItem(5,"涨跌幅","zdf")); //涨跌幅

        mQjtjItemArr.add(new QjtjItem(6,"最高","max"));  //最高价
        mQjtjItemArr.add(new QjtjItem(7,"换手率","ljhsl")); //累积换手
        mQjtjItemArr.add(new QjtjItem(8,"成交量","cjl")); //成交量

        mQjtjItemArr.add(new QjtjItem(9,"最低","min"));  //最低价
        mQjtjItemArr.add(new QjtjItem(10,"均价","jj")); //均价
        mQjtjItemArr.add(new QjtjItem(11,"成交额","cje")); //成交额
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void SetShowStyle()
    {
        // Only ever sets the flag to true; in OEM mode it keeps its initial false.
        if( !tdxAppFuncs.getInstance().IsOemMode() )  //非OEM模式 使用小样式
            mbSmallStyle = true;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void SetHpMode()
    {
        mbHpMode = true;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private QjtjItem GetQjtjItemByPos( int npos )
    {
        if( mQjtjItemArr != null )
        {
            for( int i = 0 ; i < mQjtjItemArr.size(); i ++ )
            {
                QjtjItem tmp = mQjtjItemArr.get(i);
                if( tmp != null && tmp.nPos == npos )
                {
                    return tmp;
                }
            }
        }
        else
            return null;

        return null;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void InitColor()
    {
        // Each color is fetched by name from the shared tdxColorSetV2 palette for this popup.
        mBackColor = tdxColorSetV2.getInstance().GetHqggQjtjPopColor( "BackColor" );
        mNameColor  = tdxColorSetV2.getInstance().GetHqggQjtjPopColor( "NameColor" );
        mNumColor   = tdxColorSetV2.getInstance().GetHqggQjtjPopColor( "NumColor" );

        mUpColor  = tdxColorSetV2.getInstance().GetHqggQjtjPopColor( "Up" );
        mDownColor   = tdxColorSetV2.getInstance().GetHqggQjtjPopColor( "Down" );

        mBigNumColor = tdxColorSetV2.getInstance().GetHqggQjtjPopColor( "NumColor2" );
        mTimeColor   = tdxColorSetV2.getInstance().GetHqggQjtjPopColor( "TimeColor" );
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void SetData( JSONObject jsObj )
    {
        if( jsObj != null )
        {
            mJsQjtjData = jsObj;

            invalidate(); //重绘
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private String GetStrValue( String szKey )
    {
        if( mJsQjtjData == null )
            return "";

        if( szKey == null || szKey.isEmpty() )
            return "";

        return  mJsQjtjData.optString(szKey, "");
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private double GetDValue( String szKey )
    {
        if( mJsQjtjData == null )
            return 0;

        if( szKey == null || szKey.isEmpty() )
            return 0;

        return mJsQjtjData.optDouble(szKey, 0);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Kept in local coordinates with origin 0,0, which the draw code relies on when it uses
        // right as a width.
        mRect.set(0, 0, right - left, bottom - top);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mRect == null) return;

        {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);

            paint.setColor(mBackColor);
            canvas.drawRect(mRect, paint);

            if( !mbHpMode ) {
                DrawItem(canvas);
            }
            else
            {
                if( mRect != null )
                {
                    // Both start as copies of the full area; only their shared edge is then moved.
                    Rect   rcLeft = new Rect(mRect.left, mRect.top, mRect.right, mRect.bottom);
                    Rect   rcRight = new Rect(mRect.left, mRect.top, mRect.right, mRect.bottom);

                    // The left half gets 45.5% of the width, truncated: a 1920-pixel view splits
                    // at 873, leaving 873–1920 for the right half.
                    rcLeft.right = (int)((mRect.right - mRect.left) * 0.455);
                    rcRight.left = rcLeft.right;

                    // DrawHpMode accepts only starts 0 and 6, so each half draws six consecutive
                    // slots.
                    DrawHpMode( canvas, rcLeft , 0 );
                    DrawHpMode( canvas, rcRight , 6 );
                }
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void DrawItem( Canvas canvas )
    {
        if( canvas == null )
            return;

        // Font shrink subtracted from every text size below; stays 0 unless the small style is on.
        int nDelFSize = 0;

        tdxAppFuncs.getInstance().GetValueByVRate( 20 );

        int nOffLR = tdxAppFuncs.getInstance().GetValueByVRate( 20 ); //左右空白
        int nOffTB = tdxAppFuncs.getInstance().GetValueByVRate( 10 ); //上下空白  对称

        // Small style removes all three vertical gaps, so the four rows share the full height.
        if( mbSmallStyle ) {
            nOffTB = 0 ;
            nDelFSize = 3;
        }

        //去掉上下空白后 平均分成四行
        int nCellH = (mRect.bottom - mRect.top - nOffTB * 3) / 4;
        // Row height takes three gaps from the height: top, bottom and one between rows two and
        // three. For a height of 400 and a gap of 10 that is (400 - 30) / 4 = 92.
        int nYStart = mRect.top + nOffTB;  //y 起点位置

        // Width minus both side margins, split into three equal columns; 1080 wide with margins of
        // 20 gives 346, so the columns start at 20, 366 and 712.
        int nWidth = (mRect.right - nOffLR * 2) / 3;
        int[] nXLArr = new int[3];
        int[] nXRArr = new int[3];
        nXLArr[0] = mRect.left + nOffLR;
        nXRArr[0] = nXLArr[0] + nWidth;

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

            paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31-nDelFSize));
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

            // One wide character, rounded, measured at the label size; it is the unit for how far
            // values sit to the right of their labels.
            int nWidthOne = (int) (paint.measureText("名") + 0.5f);  //单个字符宽度

            // Walks slots 0–11 in order; a slot with no matching entry is skipped.
            for( int i = 0 ; i < 12 ; i ++ )
            {
                QjtjItem tempItem = GetQjtjItemByPos(i);
                if( tempItem == null || tempItem.szName == null ||  tempItem.szKey == null)
                {
                    continue;
                }

                String szL = tempItem.szName;
                String szR = GetStrValue( tempItem.szKey );
                if( szR == null || szR.length() < 1 )
                    szR  = "--";

                int nTxtX = 0;

                int index = i % 3;  //三列中取哪一列

                int nXL = nXLArr[index];
                int nXR = nXRArr[index];

                // Slots 6 and up get one extra gap. With a row height of 92 and a gap of 10, slot
                // 7 sits at 10 + 2*92 + 10 = 204.
                int nY = nYStart + (i / 3) * nCellH;
                if( 5 < i )
                    nY += nOffTB;

                Rect rcTemp = new Rect( nXL , nY , nXR ,nY + nCellH );
                // Centers the text vertically in the cell. For a cell from 10 to 102 with font top
                // -30 and bottom 8, the baseline is (112 - 8 + 30) / 2 = 67. It uses the label
                // font's metrics, so the larger and smaller value fonts are centered only
                // approximately.
                int baseline = (rcTemp.bottom + rcTemp.top - fontMetrics.bottom - fontMetrics.top) / 2;

                //左侧文名字
                paint.setColor( mNameColor );
                paint.setTextAlign(Paint.Align.LEFT);
                // The label size is set again on every pass because the date and open/close
                // branches change the size of the shared Paint.
                paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31-nDelFSize));
                canvas.drawText(szL, nXL , baseline, paint);

                //右侧 数字
                if( tempItem.szKey.contentEquals("sdate") || tempItem.szKey.contentEquals("edate") )
                {
                    paint.setColor( mTimeColor );
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26.0f-nDelFSize));
                    // Drawn at the cell's left edge, the same x as the empty label.
                    canvas.drawText(szR, nXL, baseline, paint);
                }
                else if( tempItem.szKey.contentEquals("close") || tempItem.szKey.contentEquals("open") )
                {
                    paint.setColor( mBigNumColor );
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(48.0f-nDelFSize));
                    canvas.drawText(szR, nXL, baseline, paint);
                }
                else if( tempItem.szKey.contentEquals("zde") || tempItem.szKey.contentEquals("zdf") )
                {
                    //上涨时加 +
                    if( tempItem.szKey.contentEquals("zde"))
                    {
                        // Only zde gets a leading "+", and only when its numeric value is above 0;
                        // zero, negative or unparsable values are drawn as given.
                        if( 0 < GetDValue("zde") )
                            szR = "+" + szR ;
                    }

                    // Both zde and zdf take their color from tdxProcessHq comparing the zde string
                    // with "0", so zdf is colored by zde's value, not its own.
                    paint.setColor( tdxProcessHq.getInstance().GetCompareColor( GetStrValue("zde"),"0") );
                    paint.setTextAlign(Paint.Align.LEFT);

                    // Offset four character widths past the column's left edge, in the label size
                    // set above.
                    canvas.drawText(szR, nXL + nWidthOne * 4, baseline, paint);
                }
                else
                {
                    paint.setColor( mNumColor );
                    paint.setTextAlign(Paint.Align.LEFT);
                    if( index == 0 )
                        nTxtX = nXL + nWidthOne * 3; //名字占两个字符+左空白
                    else
                        nTxtX = nXL + nWidthOne * 4; //名字占三个字符+左空白
                    canvas.drawText(szR, nTxtX, baseline, paint);
                }
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void DrawHpMode( Canvas canvas , Rect rcDraw , int nStart )
    {
        if( canvas == null || rcDraw == null )
            return;

        // Any start other than 0 or 6 draws nothing, since each call covers exactly six slots of
        // one half.
        if( nStart != 0 && nStart != 6 )
            return;

        // Fonts here are always 4 units smaller than the normal grid's, regardless of the small
        // style.
        int nDelFSize = 4;

        int nOffLR = tdxAppFuncs.getInstance().GetValueByVRate( 20 ); //左右空白
        int nOffTB = tdxAppFuncs.getInstance().GetValueByVRate( 0 ); //上下空白  对称

        //去掉上下空白后 平均分成两行
        int nCellH = (rcDraw.bottom - rcDraw.top - nOffTB * 2) / 2;
        // Two rows, each (height - 2 * gap) / 2 tall, with the gap taken from GetValueByVRate(0).
        int nYStart = rcDraw.top + nOffTB;  //y 起点位置

        // Unlike DrawItem, the width starts from rcDraw.left, so the right half's columns begin
        // one margin inside its own left edge.
        int nWidth = (rcDraw.right - rcDraw.left - nOffLR * 2) / 3;
        int[] nXLArr = new int[3];
        int[] nXRArr = new int[3];
        nXLArr[0] = rcDraw.left + nOffLR;
        nXRArr[0] = nXLArr[0] + nWidth;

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

            paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31-nDelFSize));
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

            int nWidthOne = (int) (paint.measureText("名") + 0.5f);  //单个字符宽度

            for( int i = 0 ; i < 6 ; i ++ )
            {
                // nStart + i picks slots 0–5 or 6–11, while i alone gives the row (i / 3) and
                // column (i % 3) within this half.
                QjtjItem tempItem = GetQjtjItemByPos( (nStart + i) );
                if( tempItem == null || tempItem.szName == null ||  tempItem.szKey == null)
                {
                    continue;
                }

                String szL = tempItem.szName;
                String szR = GetStrValue( tempItem.szKey );
                if( szR == null || szR.length() < 1 )
                    szR  = "--";

                int nTxtX = 0;

                int index = i % 3;  //三列中取哪一列

                int nXL = nXLArr[index];
                int nXR = nXRArr[index];

                int nY = nYStart + (i / 3) * nCellH;

                Rect rcTemp = new Rect( nXL , nY , nXR ,nY + nCellH );
                // Same vertical centering as DrawItem, measured on the reduced label font.
                int baseline = (rcTemp.bottom + rcTemp.top - fontMetrics.bottom - fontMetrics.top) / 2;

                //左侧文名字
                paint.setColor( mNameColor );
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31-nDelFSize));
                canvas.drawText(szL, nXL , baseline, paint);

                //右侧 数字
                if( tempItem.szKey.contentEquals("sdate") || tempItem.szKey.contentEquals("edate") )
                {
                    paint.setColor( mTimeColor );
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26.0f-nDelFSize));
                    canvas.drawText(szR, nXL, baseline, paint);
                }
                else if( tempItem.szKey.contentEquals("close") || tempItem.szKey.contentEquals("open") )
                {
                    paint.setColor( mBigNumColor );
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(48.0f-nDelFSize));
                    canvas.drawText(szR, nXL, baseline, paint);
                }
                else if( tempItem.szKey.contentEquals("zde") || tempItem.szKey.contentEquals("zdf") )
                {
                    //上涨时加 +
                    if( tempItem.szKey.contentEquals("zde"))
                    {
                        if( 0 < GetDValue("zde") )
                            szR = "+" + szR ;
                    }

                    paint.setColor( tdxProcessHq.getInstance().GetCompareColor( GetStrValue("zde"),"0") );
                    paint.setTextAlign(Paint.Align.LEFT);

                    canvas.drawText(szR, nXL + nWidthOne * 4, baseline, paint);
                }
                else
                {
                    paint.setColor( mNumColor );
                    paint.setTextAlign(Paint.Align.LEFT);
                    if( index == 0 )
                        nTxtX = nXL + nWidthOne * 3; //名字占两个字符+左空白
                    else
                        nTxtX = nXL + nWidthOne * 4; //名字占三个字符+左空白
                    canvas.drawText(szR, nTxtX, baseline, paint);
                }
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only forwards to View; clicks reach the listener through View.onTouchEvent, which
        // onTouchEvent below still calls.
        super.setOnClickListener(l);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is inspected, to remember where the press started; every event is still
        // passed to View so click handling keeps working.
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
