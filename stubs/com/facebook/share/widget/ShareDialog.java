// Stand-in for the Facebook SDK's share dialog (not served here, and Facebook is not rebuilt): it keeps
// what was shared, where the SDK would post it.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
	public static final List<ShareLinkContent> shared = new ArrayList<ShareLinkContent>();

	public static void show(Activity activity, ShareLinkContent content) {
		shared.add(content);
	}
}
