/*
 * Verification-code field made of one numeric EditText inside a horizontal LinearLayout. Two input
 * filters cap the text at CODE_LENGTH characters and drop anything that is not a digit. A
 * TextWatcher compares each new length with the previous one: it calls the listener's
 * deleteContent whenever the text shrinks and inputComplete whenever the length reaches
 * CODE_LENGTH. getTextContent reads the EditText directly, so it can return fewer than six digits.
 */
package com.fentano.lawyer.utils.defineview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * @description 6 位验证码输入框：输满 6 位回调 inputComplete，删除一位回调 deleteContent
 */
public class IdentifyingCodeView extends LinearLayout {
    private static final int CODE_LENGTH = 6;

    private EditText mEditText;
    private InputCompleteListener mInputCompleteListener;
    /**
     * Length at the previous change. It starts at 0 to match the empty field, which lets
     * afterTextChanged tell a shrink from a growth.
     */
    private int mLastLength = 0;

    public IdentifyingCodeView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Filters run in order, each working on the previous one's output. For example, pasting
        // "12ab34567" into an empty field is first cut to "12ab34" by the length filter, and the
        // digit filter then leaves "1234".
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 只保留数字
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c >= '0' && c <= '9') {
                        sb.append(c);
                    }
                }
                // Returning null keeps the source unchanged, spans included, when every character
                // is a digit; otherwise only the collected digits are inserted.
                return sb.length() == end - start ? null : sb;
            }
        }});
        mEditText.setSingleLine(true);
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mEditText.setLetterSpacing(0.8f);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                int last = mLastLength;
                mLastLength = length;
                // The length is recorded before the null check, so text typed before a listener is
                // set still counts in the next comparison.
                if (mInputCompleteListener == null) {
                    return;
                }
                // A replace that shortens the text also reports deleteContent. An edit that keeps
                // the length at six, such as swapping one digit for another, fires inputComplete
                // again.
                if (length < last) {
                    mInputCompleteListener.deleteContent();
                } else if (length == CODE_LENGTH) {
                    mInputCompleteListener.inputComplete();
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.mInputCompleteListener = inputCompleteListener;
    }

    /** 当前输入的验证码 */
    public String getTextContent() {
        return mEditText.getText().toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
