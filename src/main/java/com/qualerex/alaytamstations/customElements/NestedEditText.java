package com.qualerex.alaytamstations.customElements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * EditText that can scroll inside a scroll view
 */
public class NestedEditText extends AppCompatEditText {
    public NestedEditText(Context context) {
        super(context);
        // Passing null still installs the scroll-handling touch listener defined in the override
        // below; a listener given later is called from it.
        setOnTouchListener(null);
    }

    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(null);
    }

    public NestedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(null);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchListener(final OnTouchListener l) {
        super.setOnTouchListener(new OnTouchListener() {
            // Requires the view to have a grandparent, since the request goes two levels up to
            // reach the scrolling container.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Disallow the touch request for parent scroll on touch of child view
                view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                // Masking removes the pointer-index bits before comparing with ACTION_UP.
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    // In case, if the controls goes in ScrollView, then By this the scrolling will be enabled.
                    view.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The caller's own listener, if any, then sees the event and may consume it.
                return l != null && l.onTouch(view, motionEvent);
            }
        });
    }
}
