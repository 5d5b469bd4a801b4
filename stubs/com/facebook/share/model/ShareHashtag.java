// Stand-in for the Facebook SDK: a hashtag added to shared content.
package com.facebook.share.model;

public class ShareHashtag {
    final String hashtag;

    ShareHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public static class Builder {
        private String hashtag;

        public Builder setHashtag(String tag) {
            hashtag = tag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(hashtag);
        }
    }
}
