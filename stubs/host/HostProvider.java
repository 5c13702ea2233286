package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore.Images;

import java.util.Arrays;

/**
 * Stands in for Android's contacts ("com.android.contacts"), call-log ("call_log") and media ("media")
 * providers, which Robolectric lacks. One in-memory SQLite database serves RawContacts, Data,
 * CommonDataKinds.Phone (the phone rows of Data, with display_name taken from the name row of their raw
 * contact: StructuredName.DISPLAY_NAME, else FAMILY_NAME + GIVEN_NAME), CallLog.Calls and
 * MediaStore.Images.Media (external). Projection, selection and sort order go to SQLite as given.
 * A change notifies ContactsContract.AUTHORITY_URI (contacts), CallLog.Calls.CONTENT_URI (calls) or the
 * images URI, as the system does. One instance is registered under all three authorities, attached to a
 * Context (ContentProvider.attachInfo) so it can notify; the tests do it with HostSetup.register().
 */
public class HostProvider extends ContentProvider {

	private static final Uri[] URIS = { RawContacts.CONTENT_URI, Data.CONTENT_URI, Phone.CONTENT_URI,
			Calls.CONTENT_URI, Images.Media.EXTERNAL_CONTENT_URI };
	private static final String[] TABLES = { "raw_contacts", "data", "phones", "calls", "images" };
	private static final Uri[] NOTIFY = { ContactsContract.AUTHORITY_URI, ContactsContract.AUTHORITY_URI,
			ContactsContract.AUTHORITY_URI, Calls.CONTENT_URI, Images.Media.EXTERNAL_CONTENT_URI };

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
				+ " mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
		db.execSQL("CREATE VIEW phones AS SELECT p._id AS _id, p.raw_contact_id AS raw_contact_id,"
				+ " p.mimetype AS mimetype, p.data1 AS data1, p.data2 AS data2, p.data3 AS data3,"
				+ " (SELECT IFNULL(n.data1, NULLIF(IFNULL(n.data3, '') || IFNULL(n.data2, ''), '')) FROM data n"
				+ " WHERE n.raw_contact_id = p.raw_contact_id AND n.mimetype = '" + StructuredName.CONTENT_ITEM_TYPE
				+ "') AS display_name FROM data p WHERE p.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT,"
				+ " type INTEGER, date INTEGER, duration INTEGER)");
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT,"
				+ " date_modified INTEGER)");
		return true;
	}

	private static int match(Uri uri) {
		int i = Arrays.asList(URIS).indexOf(uri);
		if (i < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return i;
	}

	private void changed(int i) {
		getContext().getContentResolver().notifyChange(NOTIFY[i], null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(TABLES[match(uri)], projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int i = match(uri);
		long id = db.insertOrThrow(TABLES[i], "_id", values);
		changed(i);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int i = match(uri);
		int count = db.update(TABLES[i], values, selection, selectionArgs);
		if (count > 0) {
			changed(i);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int i = match(uri);
		int count = db.delete(TABLES[i], selection, selectionArgs);
		if (count > 0) {
			changed(i);
		}
		return count;
	}

	/** The media provider's "scan_file" call (MediaStore.scanFile): lists the file and returns its URI. */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		if ("scan_file".equals(method)) {
			ContentValues values = new ContentValues();
			values.put(Images.Media.DATA, arg);
			out.putParcelable(Intent.EXTRA_STREAM, insert(Images.Media.EXTERNAL_CONTENT_URI, values));
		}
		return out;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
