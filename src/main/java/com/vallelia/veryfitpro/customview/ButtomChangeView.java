/*
 * Compound layout item that inflates a title TextView and an icon ImageView and sets them from the
 * BottomChangeItem XML attributes: title text, title colour, icon drawable and icon visibility.
 * The public setters change the icon visibility, title colour or title text after inflation.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

public class ButtomChangeView extends RelativeLayout {


    private TextView  details_item_tv;
    private ImageView details_item_iv;

    private String titleStr;
    private Drawable bottomIv;

    private Boolean isShow;

    private  int titleStrColor;



    public ButtomChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.bottom_change_item,this,true);

        details_item_tv=(TextView)findViewById(R.id.details_item_tv);
        details_item_iv=(ImageView) findViewById(R.id.details_item_iv);

        // The TypedArray is recycled once all four attributes are read and before any of them are
        // applied.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.BottomChangeItem);
        titleStr =ta.getString(R.styleable.BottomChangeItem_titleText);
        // An unset colour falls back to white; a colour of 0 skips setTextColor and keeps the
        // layout's own text colour.
        titleStrColor = ta.getColor(R.styleable.BottomChangeItem_titleColor, Color.WHITE);
        bottomIv = ta.getDrawable(R.styleable.BottomChangeItem_bottomIcon);
        isShow = ta.getBoolean(R.styleable.BottomChangeItem_isShowIcon, false);
        ta.recycle();
        if (titleStrColor != 0){
            details_item_tv.setTextColor(titleStrColor);
        }
        details_item_tv.setText(titleStr);
        if (bottomIv != null){
            details_item_iv.setImageDrawable(bottomIv);
        }
        if (isShow){
            details_item_iv.setVisibility(VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the icon's space, so the title doesn't shift when
            // the icon is toggled.
            details_item_iv.setVisibility(INVISIBLE);

        }

    }

    public void setIconIsShow(boolean isShow){
        if (isShow){
            details_item_iv.setVisibility(VISIBLE);
        }else {
            details_item_iv.setVisibility(INVISIBLE);

        }
    }

    public void setTitleTextColor(int color){
        details_item_tv.setTextColor(color);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setTitleText(int resId){
        details_item_tv.setText(resId);
    }

}
