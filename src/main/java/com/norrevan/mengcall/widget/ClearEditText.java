/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text. Touching that icon empties the field. Focus changes and text changes both drive the
 * icon through setClearIconVisible, and touch handling checks whether the release falls inside the
 * icon's band.
 */
package com.norrevan.mengcall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.norrevan.mengcall.R;

public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
	/**
	 * 删除按钮的引用
	 */
	private Drawable clearIcon;
	/**
	 * Mirrors the last focus callback, so text changes only reveal the icon while the field is
	 * focused.
	 */
	private boolean hasFocus;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		// getCompoundDrawables 方法可以得到一个 包含 Drawable 的 数组  arrays with the drawables (in order left, top, right, bottom)
		// 左 上 右 下 的图片
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.delete_selector);
		}
		// setCompoundDrawables draws using the drawable's own bounds, so without this step the
		// icon would have zero size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		// 默认设置不可见
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	/**
	 * <p/>
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			// On gaining focus the icon appears only if text is already present. On losing focus
			// it is always hidden.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 因为我们不需要对文本变化前的事件进行监听，所以这个方法不需要重写
	 * **/
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 * **/
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (hasFocus) {
			// Clearing the text through the icon reaches here with length 0 and hides the icon.
			setClearIconVisible(s.length() > 0);
		}
	}

	/**
	 * 因为我们不需要对文本变化后的事件进行监听，所以这个方法不需要重写
	 * **/
	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * 设置清除图标的显示与隐藏，调用 setCompoundDrawables 为 EditText 绘制上去
	 * 
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// The left, top and bottom drawables are read back and passed through, so only the right
		// slot changes.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			// A non-null right drawable means the icon is showing, so touches are ignored while it
			// is hidden.
			if (getCompoundDrawables()[2] != null) {
				boolean isInnerWidth;

				// The band lies between the start of the right compound padding and the plain
				// right padding, which is where the icon sits. For example, with width 500,
				// padding 10 and total right padding 60, an x value between 440 and 490 clears the
				// field.
				isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
						&& (event.getX() < (getWidth() - getPaddingRight()));
				if (isInnerWidth) {
					setText(null);
				}
			}
			break;
		}
		// The event is still passed to EditText, so normal cursor and focus handling also runs on
		// the tap that clears.
		return super.onTouchEvent(event);
	}
}
