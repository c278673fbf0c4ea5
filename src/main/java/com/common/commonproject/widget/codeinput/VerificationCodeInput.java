/*
 * Builds six single-digit EditText boxes in code and keeps them in mBoxes in screen order. Each
 * box's listeners capture its index, which drives the focus moves. Text watchers move focus
 * forward and run checkComplete. Key listeners handle deleting backward. checkComplete joins the
 * digits only when no box is empty. Each box's background switches its border to the main colour
 * while it has focus.
 */
package com.common.commonproject.widget.codeinput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.common.commonproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of six single-digit boxes. Typing a digit moves on to the next box, deleting in an empty
 * box goes back to the previous one, and the listener gets the whole code once every box is
 * filled.
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * The number of boxes, which is also the length of every code passed to the listener.
     */
    private static final int BOX_COUNT = 6;

    private List<EditText> mBoxes = new ArrayList<>();
    private Listener mListener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each box takes 40dp plus 10dp of side margins, so the row needs 300dp.
        int size = dp(40);
        int margin = dp(5);
        for (int i = 0; i < BOX_COUNT; i++) {
            // Copied into a final local so each box's anonymous listeners keep their own position.
            final int index = i;
            final EditText box = new EditText(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            box.setLayoutParams(params);
            box.setPadding(0, 0, 0, 0);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter holds each box to at most one character, which is what lets focus
            // move one box per digit.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setBackground(createBoxBackground());
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A change that leaves the box empty ends here, so clearing a box neither
                    // moves focus nor reports a code.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box keeps focus. The completion check runs on every digit entered,
                    // so a code is reported whenever a digit lands and all six boxes are filled,
                    // whatever order they were filled in.
                    if (index < BOX_COUNT - 1) {
                        mBoxes.get(index + 1).requestFocus();
                    }
                    checkComplete();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on a delete key-down in an empty box other than the first. It
                    // clears the previous box, moves focus there, and returns true to consume the
                    // event. A delete in a non-empty box falls through, so the EditText deletes
                    // its own digit.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && box.getText().length() == 0 && index > 0) {
                        EditText previous = mBoxes.get(index - 1);
                        // Clearing the previous box runs its watcher, which returns at once
                        // because the text is now empty.
                        previous.setText("");
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            mBoxes.add(box);
            addView(box);
        }
    }

    public void setOnCompleteListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Empties every box and puts the focus back on the first one.
     */
    public void clearText() {
        for (EditText box : mBoxes) {
            // Each cleared box runs its watcher with empty text, which does nothing, so clearing
            // reports no code.
            box.setText("");
        }
        mBoxes.get(0).requestFocus();
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (EditText box : mBoxes) {
            // Any empty box ends the check without a call, so five digits never reach the
            // listener.
            if (box.getText().length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        // With no listener set, the code is built and then dropped.
        if (mListener != null) {
            mListener.onComplete(code.toString());
        }
    }

    private StateListDrawable createBoxBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // A state list uses the first entry that matches, so the focused entry must come first;
        // the empty state set after it matches every other state.
        drawable.addState(new int[]{android.R.attr.state_focused},
                createBox(getResources().getColor(R.color.main_clolor)));
        drawable.addState(new int[]{}, createBox(Color.parseColor("#CCCCCC")));
        return drawable;
    }

    private GradientDrawable createBox(int strokeColor) {
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(dp(4));
        box.setStroke(dp(1), strokeColor);
        return box;
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates it. For example, 5dp at density
        // 2.75 is 13.75, which becomes 13 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface Listener {
        void onComplete(String content);
    }
}
