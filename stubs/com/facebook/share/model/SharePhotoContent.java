// Stand-in for the Facebook SDK: photos with a hashtag to share.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent {
    public final List<SharePhoto> photos;
    public final String hashtag;

    SharePhotoContent(List<SharePhoto> photos, ShareHashtag shareHashtag) {
        this.photos = photos;
        // The SDK keeps the ShareHashtag itself, read through getShareHashtag; this stub keeps
        // only its text, or null.
        this.hashtag = shareHashtag == null ? null : shareHashtag.hashtag;
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();
        private ShareHashtag shareHashtag;

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public Builder setShareHashtag(ShareHashtag hashtag) {
            shareHashtag = hashtag;
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(photos, shareHashtag);
        }
    }
}
