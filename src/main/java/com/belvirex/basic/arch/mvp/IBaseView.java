package com.belvirex.basic.arch.mvp;

/**
 * Marker for the views a BasePresenter holds.
 */
public interface IBaseView {
}
