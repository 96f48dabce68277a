package com.zenbefen.android.factory.views;

import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.bean.SpecialSlideBean;

import java.util.List;

/**
 * A special's screen, as SpecialPresenter answers it.
 */
public interface ISpecialView {
    /**
     * Only getSpecialDetail leads here.
     */
    void specialDetailSuccess(SpecialSlideBean slideBean);

    void specialDetailError();

    /**
     * The first page of the contents.
     */
    void specialContentSuccess(List<SpecialContent> specialContents);

    /**
     * A further page of the contents.
     */
    void specialMoreContentSuceess(List<SpecialContent> specialContents);

    /**
     * Called for failed first pages and failed further pages alike.
     */
    void specialContentError();
}
