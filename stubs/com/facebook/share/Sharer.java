// Stand-in for the Facebook SDK: a finished share.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
