package com.lorvatec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The search box of the goods list; its screen opens the search page when it is tapped. */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
