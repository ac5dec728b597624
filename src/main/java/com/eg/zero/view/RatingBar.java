/*
 * Draws five stars in a row and lets a touch choose how many are selected. The constructors decode
 * a normal and a selected star bitmap once. onMeasure sizes the view from the normal star.
 * onTouchEvent turns the touch x position into a step, stores it in mCurrentStep and invalidates
 * the view, and onDraw then paints the first mCurrentStep stars as selected. The listener set
 * through setGetRating is told each step that a touch computes.
 */
package com.eg.zero.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.prilavel.fast.android.R$mipmap;

public class RatingBar extends View {
    /**
     * Count of selected stars, kept in 0..5 by onTouchEvent. At 0 every star is drawn normal.
     */
    private int mCurrentStep=0;
    private static final int NUM=5;
    private Bitmap mNormalStar,mSelectedStar;
    /**
     * Set through setGetRating. onTouchEvent calls it on each DOWN and MOVE event, so it must be
     * set before touches arrive.
     */
    private getRating ratingListener;


    public RatingBar(Context context) {
        this(context,null);
    }

    public RatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet,0);
    }

    public RatingBar(Context context, AttributeSet attributeSet,int defStyleAttr ) {
        super(context, attributeSet,defStyleAttr);
        mNormalStar = BitmapFactory.decodeResource(context.getResources(), R$mipmap.ic_stars_unselected);
        mSelectedStar = BitmapFactory.decodeResource(context.getResources(), R$mipmap.ic_stars_selected);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // stars below the current step are drawn selected
        for (int i = 0; i < NUM; i++) {
            Bitmap bitmap=(mCurrentStep>i)?mSelectedStar:mNormalStar;
            // Each star is offset by its own bitmap's width, so stars sit flush only while both
            // bitmaps have the same width.
            canvas.drawBitmap(bitmap, i*bitmap.getWidth(), 0, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from the normal star bitmap: five star widths by one star height.
        int width= NUM *mNormalStar.getWidth();
        int height=mNormalStar.getHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按
                Log.d("TAG","MotionEvent.ACTION_DOWN");
                break;
            // MOVE and DOWN both break out to the step update below, so dragging changes the
            // rating. UP and every other action return before it.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP://松开
                Log.d("TAG","MotionEvent.ACTION_UP");
                return true;
            default:
                return true;
        }

        // With 40-pixel stars, x=95 gives 95/40+1=3.375, which is cast to 3, so stars 0, 1 and 2
        // draw selected.
        float x=event.getX();
        // 1-based index of the star under the touch point
        int currentStep=(int)(x/mNormalStar.getWidth()+1.0f);
        Log.d("TAG","currentStep:"+ currentStep);
        // The listener gets the step before clamping. With 40-pixel stars, x=250 gives 7, and the
        // listener receives 7 while mCurrentStep becomes 5.
        ratingListener.rating(currentStep);
        if (currentStep<0){
            currentStep=0;
        }
        if (currentStep>5){
            currentStep=5;
        }
        // Skips the redraw when the touch lands on the same star count.
        if (currentStep==mCurrentStep) {
            return true;
        }
        mCurrentStep=currentStep;
        invalidate();
        return true;
    }
    public interface getRating {
        void rating(int num);
    }
    public void setGetRating(getRating onRating) {
        this.ratingListener = onRating;
    }

}
