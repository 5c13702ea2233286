/*
 * Click handler for thumbnails in ImageGridView. It reads the file path stored as the view's tag
 * and passes it to the activity's copyImage. The grid's context must be an AlbumChoiceActivity, or
 * the cast throws.
 */
package com.norrevan.mengcall.widget;

import android.view.View;

import com.norrevan.mengcall.activity.AlbumChoiceActivity;

class ImageClickListener implements View.OnClickListener {

	final ImageGridView grid;

	ImageClickListener(ImageGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onClick(View view) {
		((AlbumChoiceActivity) grid.context).copyImage((String) view.getTag());
	}
}
