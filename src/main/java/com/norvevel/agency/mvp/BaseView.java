/*
 * View contract that receives its presenter, typed by T.
 */
package com.norvevel.agency.mvp;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
