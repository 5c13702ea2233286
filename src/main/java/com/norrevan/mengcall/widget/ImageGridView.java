/*
 * Lays out a horizontal row of square, center-cropped image thumbnails, sized so that three images
 * and four gaps fill the screen width. Each added path is loaded asynchronously through Universal
 * Image Loader and tagged so ImageClickListener can report it. The context must be an Activity for
 * the width lookup.
 */
package com.norrevan.mengcall.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrevan.mengcall.e.BitmapUtils;
import com.norrevan.mengcall.e.UiUtil;

public class ImageGridView extends LinearLayout {

	/**
	 * Package-private so that ImageClickListener can reach the hosting activity.
	 */
	Context context;
	private int spacing;
	private int screenWidth;
	private int imageSize;
	private DisplayImageOptions displayOptions = BitmapUtils.getDisplayOptions();
	private ImageLoader imageLoader;

	public ImageGridView(Context ctx) {
		super(ctx);
		context = ctx;
		init();
	}

	private void init() {

		/* 图片之间的间隔 */
		spacing = UiUtil.dipToPx(context, 3);
		/* 界面总宽度 */
		screenWidth = UiUtil.getScreenWidth((Activity) context);
		/* 图片大小 */
		imageSize = (screenWidth - spacing * 4) / 3;

		setOrientation(LinearLayout.HORIZONTAL);

		// Right padding supplies the fourth gap and bottom padding separates the row from what
		// follows, while each image's left margin supplies the other three gaps.
		setPadding(0, 0, spacing, spacing);

		/* 使用UIL框架 */
		imageLoader = ImageLoader.getInstance();
	}

	public void addImage(String path) {

		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				imageSize, imageSize);
		params.setMargins(spacing, 0, 0, 0);

		imageView.setLayoutParams(params);

		String imageUrl = String.format("%s%s", "file://", path);

		// The tag keeps the raw path without the scheme, and that is the value the click listener
		// passes on.
		imageView.setTag(path);

		imageView.setOnClickListener(new ImageClickListener(this));

		addView(imageView);

		// The view is added before loading starts, so it occupies its square slot while the image
		// arrives asynchronously.
		imageLoader.displayImage(imageUrl, imageView, displayOptions);
	}
}
