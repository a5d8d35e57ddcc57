package com.jalvaren;

/**
 * Pairs PictureListPresenter with PictureListView; lock and permission checks are the base's.
 */
public class PlainPresenterActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected PictureListPresenter createPresenter() {
        return new PictureListPresenter(this);
    }

    protected PictureListView createPage() {
        return new PictureListView(this);
    }

}
