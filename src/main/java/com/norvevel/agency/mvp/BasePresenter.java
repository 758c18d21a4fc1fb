/*
 * Presenter contract with a single argument-free entry point, start().
 */
package com.norvevel.agency.mvp;

public interface BasePresenter {

    void start();
}
