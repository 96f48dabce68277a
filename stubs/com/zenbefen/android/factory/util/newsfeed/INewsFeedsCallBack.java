package com.zenbefen.android.factory.util.newsfeed;

/**
 * Part of the news feed service's stand-in (see HogeNewsFeedUtil): the answer to a request.
 */
public interface INewsFeedsCallBack {
    void onResponseSuccess(String result);

    void onResponseError(String error);
}
