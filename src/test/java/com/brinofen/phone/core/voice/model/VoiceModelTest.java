/*
 * Robolectric tests of two voice model classes. ParamList keeps pairs in insertion order and
 * allows duplicate keys. It drops a pair whose key is empty or whose value is null, and findValue
 * and remove act on the first matching key. BaseResponse is an error unless its code is "0", and
 * it logs coded errors under SDK_DEVICE. ShadowLog captures what android.util.Log receives.
 */
package com.brinofen.phone.core.voice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The voice models: ParamList's ordered pairs and BaseResponse's error code (Robolectric for util.LogUtil's android.util.Log). */
@RunWith(RobolectricTestRunner.class)
public class VoiceModelTest {

	/**
	 * Joins the pairs as "key=value" separated by spaces; trim drops the trailing space, so an
	 * empty list gives "".
	 */
	private static String pairs(ParamList list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			out.append(list.getKey(i)).append('=').append(list.getValue(i)).append(' ');
		}
		return out.toString().trim();
	}

	@Test
	public void paramListKeepsOrderedPairs() {
		ParamList list = new ParamList();
		list.addString("to", "80000000000001");
		list.addInt("type", 1);
		list.addString("", "skipped");
		list.addString("skipped", null);
		list.addLong("to", 9000000000L);
		assertEquals("to=80000000000001 type=1 to=9000000000", pairs(list));

		assertEquals("80000000000001", list.findValue("to"));
		assertNull(list.findValue("none"));
		list.remove("to");
		assertEquals("type=1 to=9000000000", pairs(list));
		assertEquals("9000000000", list.findValue("to"));

		list.clear();
		assertEquals(0, list.size());
		assertNull(list.findValue("type"));
	}

	@Test
	public void baseResponseIsAnErrorUnlessCodeIsZeroAndLogsCodedErrors() {
		BaseResponse response = new BaseResponse();
		response.message = "busy";
		// With a null code, logError writes nothing; the empty-log check after code "0" covers
		// both of these calls.
		response.logError();
		assertTrue(response.isError());

		response.code = "0";
		response.logError();
		assertFalse(response.isError());
		assertTrue(ShadowLog.getLogsForTag("SDK_DEVICE").isEmpty());

		// Code 486 with message "busy" gives exactly one ERROR entry, with the message first and
		// the code in parentheses.
		response.code = "486";
		response.logError();
		assertTrue(response.isError());
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("SDK_DEVICE").get(0);
		assertEquals(Log.ERROR, item.type);
		assertEquals("The request failed , Cause of failed :busy(486)", item.msg);
		assertEquals(1, ShadowLog.getLogsForTag("SDK_DEVICE").size());
	}
}
