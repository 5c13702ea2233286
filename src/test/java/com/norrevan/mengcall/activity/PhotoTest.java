/*
 * Runs the avatar-photo flow of UserInitActivity against Robolectric's external storage and
 * MediaStore: camera capture or album pick, turning by EXIF orientation, a crop intent and the
 * returned path, plus voice-call buttons and two screens that only need to open. image() writes
 * real encoded 40x20 files, optionally with an EXIF orientation and a media row whose
 * DATE_MODIFIED orders the album. path() and output() read back the files behind the URIs the
 * activities put into intents, so each test can check which file goes to the crop and where the
 * crop lands. Background work is waited for with await(), and activity results are fed back by
 * hand with receiveResult to whichever activity started the next one.
 */
package com.norrevan.mengcall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.phone.core.voice.VoiceDevice;
import com.brinofen.phone.core.voice.q;
import com.norrevan.mengcall.HostSetup;
import com.norrevan.mengcall.MCApplication;
import com.norrevan.mengcall.R;
import com.norrevan.mengcall.e.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Avatar photo from camera or album, voice-call buttons, register and call-in screens. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	/**
	 * External storage root under which relative image paths are created.
	 */
	private File root;
	/**
	 * The application's resolver, used both to insert media rows and to map content URIs back to
	 * files.
	 */
	private ContentResolver resolver;

	@Before
	public void setUp() {
		HostSetup.register();
		root = Environment.getExternalStorageDirectory();
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	/** A 40x20 image (PNG, GIF or JPEG by name), EXIF orientation if any, listed in media if modified > 0.
	 * Robolectric's bitmaps turn sizes, not pixels: sizes tell turned images. */
	private File image(String path, int orientation, long modified) throws Exception {
		// Absolute paths, such as a camera or crop output read from an intent, are kept; relative
		// ones go under root.
		File file = path.startsWith("/") ? new File(path) : new File(root, path);
		// Creates nested folders such as DCIM/Camera so the stream can open.
		file.getParentFile().mkdirs();
		String name = file.getName();
		boolean png = name.endsWith(".png");
		FileOutputStream out = new FileOutputStream(file);
		// Every name not ending in .png is JPEG-encoded, a .gif name included; only its media MIME
		// type says gif.
		Bitmap.createBitmap(40, 20, Bitmap.Config.RGB_565).compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		// Orientation 0 writes no EXIF tag at all, while ORIENTATION_NORMAL is written explicitly.
		if (orientation != 0) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
		}
		// With modified 0 the file gets no media row, as with files written at camera or crop
		// outputs.
		if (modified > 0) {
			ContentValues values = new ContentValues();
			values.put(Media.DATA, file.getPath());
			values.put(Media.MIME_TYPE, png ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg");
			values.put(Media.DATE_MODIFIED, modified);
			resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
		}
		return file;
	}

	private static String size(Bitmap b) {
		return b.getWidth() + "x" + b.getHeight();
	}

	private static String size(File f) {
		// Robolectric's decoded bitmap keeps the stored sizes, so "20x40" from a 40x20 source
		// shows a turn by 90 or 270.
		return size(BitmapFactory.decodeFile(f.getPath()));
	}

	/** The file behind a file: URI or a media row (the camera's output is scanned into one on leaving). */
	private String path(Uri uri) {
		// File URIs carry the path; any other is taken as a media content URI whose last segment
		// is the row id.
		if ("file".equals(uri.getScheme())) return uri.getPath();
		// try-with-resources closes the cursor even if the row lookup throws.
		try (Cursor c = resolver.query(Media.EXTERNAL_CONTENT_URI, null, "_id=" + uri.getLastPathSegment(), null, null)) {
			c.moveToFirst();
			return c.getString(c.getColumnIndex(Media.DATA));
		}
	}

	private String output(IntentForResult started) {
		return path((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds of 10 ms, about three seconds; idling each round runs what a worker
		// posts to the main thread, and the final idle runs anything posted after the condition
		// turned true.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper();
	}

	private static IntentForResult started(Activity activity) throws InterruptedException {
		// Peeking does not consume the intent, so the get that follows returns the same one.
		await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private static AlertDialog choose(UserInitActivity activity, int item) {
		// Tapping the avatar opens the add-photo dialog; items are 0 camera, 1 album, 2 cancel, as
		// asserted in the first test.
		activity.findViewById(R.id.iv_avatar).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		return dialog;
	}

	private static ListView list(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		// Makes the ListView create its rows so getChildAt works.
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void cameraPhotoIsTurnedAndCropped() throws Exception {
		UserInitActivity activity = Robolectric.buildActivity(UserInitActivity.class).setup().get();
		// Item 2 cancels, so nothing is started.
		AlertDialog dialog = choose(activity, 2);
		assertEquals("添加照片", shadowOf(dialog).getTitle().toString());
		assertEquals("[拍照, 相册, 取消]", Arrays.toString(shadowOf(dialog).getItems()));
		assertNull(shadowOf(activity).peekNextStartedActivityForResult());

		// Upright: cropped at once, over itself.
		choose(activity, 0);
		IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera uses request code 10000 and the crop 11; results are routed by these codes.
		assertEquals(10000, camera.requestCode);
		// The test itself writes the photo at the camera's output path; NORMAL orientation means
		// no turn, so the crop reads and writes the same file.
		File shot = image(output(camera), ExifInterface.ORIENTATION_NORMAL, 0);
		assertEquals(FileUtils.getPhotoDir(), shot.getParentFile());
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(11, crop.requestCode);
		assertEquals(shot.getPath(), path(crop.intent.getData()));
		assertEquals(shot.getPath(), output(crop));

		// Turned by 90: rotated on a worker thread into a new file, cropped into the shot's name.
		choose(activity, 0);
		camera = shadowOf(activity).getNextStartedActivityForResult();
		shot = image(output(camera), ExifInterface.ORIENTATION_ROTATE_90, 0);
		// With ROTATE_90 the crop starts only after a worker writes a turned copy, so started()
		// waits: 40x20 becomes 20x40 in a new file while the crop output keeps the shot's name.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		crop = started(activity);
		File turned = new File(path(crop.intent.getData()));
		assertNotEquals(shot, turned);
		assertEquals("20x40", size(turned));
		assertEquals(shot.getPath(), output(crop));

		// Writes the crop result at its output; a successful crop starts nothing further.
		image(shot.getPath(), 0, 0);
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertNull(shadowOf(activity).peekNextStartedActivityForResult());
	}

	@Test
	public void albumPhotoIsListedPickedTurnedCroppedAndReturned() throws Exception {
		// Four images in one folder, newest first by modified value: b 400, c 300, a 200, d 100; b
		// is turned by 270, so as the newest it becomes both the folder thumbnail and the first
		// cell.
		File turned = image("DCIM/Camera/b.jpg", ExifInterface.ORIENTATION_ROTATE_270, 400);
		image("DCIM/Camera/c.png", 0, 300);
		image("DCIM/Camera/a.jpg", 0, 200);
		image("DCIM/Camera/d.jpg", 0, 100);

		UserInitActivity user = Robolectric.buildActivity(UserInitActivity.class).setup().get();
		choose(user, 1);
		IntentForResult toAlbum = shadowOf(user).getNextStartedActivityForResult();
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();
		await(() -> album.imageAdapter.getCount() > 0);
		ListView folders = list(album, R.id.lv_images);
		// All four share the folder Camera, so one row with count 4.
		assertEquals(1, folders.getCount());
		ViewGroup row = (ViewGroup) folders.getChildAt(0);
		assertEquals("Camera", ((TextView) row.findViewById(R.id.tv_album_name)).getText().toString());
		assertEquals("4", ((TextView) row.findViewById(R.id.tv_album_count)).getText().toString());
		ImageView thumb = (ImageView) row.findViewById(R.id.iv_album_thumb);
		await(() -> thumb.getDrawable() != null);
		assertEquals("20x40", size(((BitmapDrawable) thumb.getDrawable()).getBitmap()));

		shadowOf(folders).performItemClick(0);
		IntentForResult toChoice = shadowOf(album).getNextStartedActivityForResult();
		AlbumChoiceActivity choice = Robolectric.buildActivity(AlbumChoiceActivity.class, toChoice.intent).setup().get();
		ListView grid = list(choice, R.id.listview);
		// Four images at three per row give two rows, of 3 and 1.
		assertEquals(2, grid.getCount());
		ViewGroup first = (ViewGroup) grid.getChildAt(0);
		assertEquals(3, first.getChildCount());
		assertEquals(1, ((ViewGroup) grid.getChildAt(1)).getChildCount());
		ImageView cell = (ImageView) first.getChildAt(0);
		assertEquals(turned.getPath(), cell.getTag());
		// Grid cells are expected to be square.
		assertEquals(cell.getLayoutParams().width, cell.getLayoutParams().height);
		await(() -> cell.getDrawable() != null);
		assertEquals("20x40", size(((BitmapDrawable) cell.getDrawable()).getBitmap()));

		// The copy runs off the main thread with a progress dialog, which is dismissed before the
		// crop starts.
		cell.performClick();
		assertEquals("请等待", shadowOf(choice.progressDialog).getMessage().toString());
		IntentForResult crop = started(choice);
		assertFalse(choice.progressDialog.isShowing());
		File sent = new File(path(crop.intent.getData()));
		assertEquals(FileUtils.getPhotoDir(), sent.getParentFile());
		assertEquals("20x40", size(sent));
		String out = output(crop);
		// The crop output is named by the img_key that UserInitActivity put in its album intent,
		// inside the photo folder.
		assertEquals(new File(FileUtils.getPhotoDir(), toAlbum.intent.getStringExtra("img_key")).getPath(), out);

		image(out, 0, 0);
		shadowOf(choice).receiveResult(crop.intent, Activity.RESULT_OK, null);
		// The path travels back choice to album to user, each finishing with an image-path extra.
		assertTrue(choice.isFinishing());
		assertEquals(out, shadowOf(choice).getResultIntent().getStringExtra("image-path"));
		shadowOf(album).receiveResult(toChoice.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
		assertTrue(album.isFinishing());
		assertEquals(out, shadowOf(album).getResultIntent().getStringExtra("image-path"));
		shadowOf(user).receiveResult(toAlbum.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
	}

	@Test
	public void albumToastsAFailedCopyAndAnEmptyCrop() throws Exception {
		// gone has the higher modified value, so it is the first cell and kept the second.
		File gone = image("Pictures/Shots/gone.jpg", 0, 2);
		image("Pictures/Shots/kept.jpg", 0, 1);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("img_key", "k")).setup().get();
		await(() -> album.imageAdapter.getCount() > 0);
		shadowOf(list(album, R.id.lv_images)).performItemClick(0);
		IntentForResult toChoice = shadowOf(album).getNextStartedActivityForResult();
		AlbumChoiceActivity choice = Robolectric.buildActivity(AlbumChoiceActivity.class, toChoice.intent).setup().get();
		ViewGroup row = (ViewGroup) list(choice, R.id.listview).getChildAt(0);

		// Deleted after it was listed: the copy fails.
		assertTrue(gone.delete());
		row.getChildAt(0).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("选取照片出错", ShadowToast.getTextOfLatestToast());
		assertFalse(choice.progressDialog.isShowing());

		// The crop screen leaves an empty file: the album stays open.
		row.getChildAt(1).performClick();
		IntentForResult crop = started(choice);
		// An empty file at the crop output is treated as missing; the album toasts and does not
		// finish.
		assertTrue(new File(output(crop)).createNewFile());
		shadowOf(choice).receiveResult(crop.intent, Activity.RESULT_OK, null);
		shadowOf(album).receiveResult(toChoice.intent, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
		assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(album.isFinishing());
	}

	@Test
	public void photoCopyTaskTurnsByExifOrientation() throws Exception {
		// Orientation 0 and a horizontal flip are expected to send a byte-for-byte copy; 90, 180
		// and 270 a re-encoded file, with sizes swapped only for 90 and 270.
		int[] orientations = { 0, ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_ROTATE_90,
				ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_ROTATE_270 };
		String[] expected = { "copy 40x20", "copy 40x20", "new 20x40", "new 40x20", "new 20x40" };
		Intent intent = new Intent().putExtra("img_key", "k").putStringArrayListExtra("imagelist", new ArrayList<String>());
		AlbumChoiceActivity choice = Robolectric.buildActivity(AlbumChoiceActivity.class, intent).setup().get();
		for (int i = 0; i < orientations.length; i++) {
			File source = image("DCIM/" + i + ".jpg", orientations[i], 0);
			// Runs the task on the test thread; the idle then runs the crop start it posts.
			new PhotoCopyTask(choice, source.getPath()).run();
			ShadowLooper.idleMainLooper();
			File sent = new File(path(shadowOf(choice).getNextStartedActivityForResult().intent.getData()));
			// Byte equality tells a plain copy from a re-encoded one.
			boolean copy = Arrays.equals(Files.readAllBytes(source.toPath()), Files.readAllBytes(sent.toPath()));
			assertEquals("orientation " + orientations[i], expected[i],
					(copy ? "copy " : "new ") + size(sent));
		}
	}

	@Test
	public void imageScanGroupsJpegAndPngByFolderName() throws Exception {
		// c sits under sd2 but shares the folder name Camera, so it joins a and b; within a folder
		// newest first gives b 300, c 200, a 100.
		File a = image("DCIM/Camera/a.jpg", 0, 100);
		File b = image("DCIM/Camera/b.png", 0, 300);
		File c = image("sd2/Camera/c.jpg", 0, 200);
		File d = image("Pictures/Shots/d.jpg", 0, 150);
		// The gif-typed row and the deleted f are expected to be left out, leaving two folders.
		image("Pictures/Shots/e.gif", 0, 500);
		assertTrue(image("Pictures/Old/f.jpg", 0, 600).delete());
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent()).setup().get();
		await(() -> album.imageAdapter.getCount() > 0);
		assertEquals(2, album.folderImages.size());
		assertEquals(Arrays.asList(b.getPath(), c.getPath(), a.getPath()), album.folderImages.get("Camera"));
		assertEquals(Arrays.asList(d.getPath()), album.folderImages.get("Shots"));
	}

	@Test
	public void albumWithNoImagesListsNoFolders() {
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent()).setup().get();
		// Run directly on an empty media store, the scan should leave the adapter empty.
		new ImageScanTask(album).run();
		ShadowLooper.idleMainLooper();
		assertEquals(0, album.imageAdapter.getCount());
	}

	/** The engine stand-in's getState is the only window on a call's state. */
	@Test
	public void voiceButtonsMakeAcceptAndReleaseCalls() {
		VoiceDevice device = ((MCApplication) RuntimeEnvironment.getApplication()).getDevice();
		// The returned id is passed to the activity as the call-id extra.
		String incoming = device.a(q.VOICE, "80000000000002");
		UserInitActivity activity = Robolectric.buildActivity(UserInitActivity.class,
				new Intent().putExtra("com.ccp.phone.callid", incoming)).setup().get();

		activity.findViewById(R.id.btn_makecall).performClick();
		// The made call is expected under the incoming id plus one; parseInt requires that id to
		// be numeric.
		String made = String.valueOf(Integer.parseInt(incoming) + 1);
		assertEquals("calling", device.getState(made));
		activity.findViewById(R.id.btn_release).performClick();
		// Releasing ends only the made call; the incoming one still reads "calling".
		assertNull(device.getState(made));
		assertEquals("calling", device.getState(incoming));

		activity.findViewById(R.id.btn_accept).performClick();
		assertEquals("accepted", device.getState(incoming));
		activity.findViewById(R.id.btn_release).performClick();
		assertNull(device.getState(incoming));
	}

	@Test
	public void registerAndCallInScreensOpen() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The layout root's first child is expected to be the title TextView.
		ViewGroup content = (ViewGroup) ((ViewGroup) register.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("注册", ((TextView) content.getChildAt(0)).getText().toString());
		// Only checks that CallInActivity does not finish itself during setup.
		assertFalse(Robolectric.buildActivity(CallInActivity.class).setup().get().isFinishing());
	}
}
