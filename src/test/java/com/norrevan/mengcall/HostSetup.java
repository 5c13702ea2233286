/*
 * Test helper that attaches one HostProvider to the Robolectric application and registers that
 * same instance with ShadowContentResolver for three authorities, then returns it for direct
 * queries.
 */
package com.norrevan.mengcall;

import android.content.pm.ProviderInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import host.HostProvider;

/**
 * Registers one HostProvider (stubs/host) under the contacts, call-log and media authorities.
 */
public class HostSetup {

	public static HostProvider register() {
		HostProvider provider = new HostProvider();
		ProviderInfo info = new ProviderInfo();
		// The authorities are semicolon-separated, so the split below yields com.android.contacts,
		// call_log and media.
		info.authority = "com.android.contacts;call_log;media";
		provider.attachInfo(RuntimeEnvironment.getApplication(), info);
		for (String authority : info.authority.split(";")) {
			ShadowContentResolver.registerProviderInternal(authority, provider);
		}
		return provider;
	}
}
