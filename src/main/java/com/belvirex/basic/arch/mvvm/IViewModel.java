package com.belvirex.basic.arch.mvvm;

/**
 * Marks the view model a BaseActivity/BaseFragment pair binds to its view.
 */
public interface IViewModel {
}
