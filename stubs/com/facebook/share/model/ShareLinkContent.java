// Stand-in for the Facebook SDK's link content (not served here): a link and its texts.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
	public final String contentTitle;
	public final String quote;
	public final String contentDescription;
	public final Uri contentUrl;
	public final Uri imageUrl;

	ShareLinkContent(Builder builder) {
		contentTitle = builder.contentTitle;
		quote = builder.quote;
		contentDescription = builder.contentDescription;
		contentUrl = builder.contentUrl;
		imageUrl = builder.imageUrl;
	}

	public static class Builder {
		String contentTitle;
		String quote;
		String contentDescription;
		Uri contentUrl;
		Uri imageUrl;

		public Builder setContentTitle(String title) {
			contentTitle = title;
			return this;
		}

		public Builder setQuote(String text) {
			quote = text;
			return this;
		}

		public Builder setContentDescription(String description) {
			contentDescription = description;
			return this;
		}

		public Builder setContentUrl(Uri url) {
			contentUrl = url;
			return this;
		}

		public Builder setImageUrl(Uri url) {
			imageUrl = url;
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(this);
		}
	}
}
