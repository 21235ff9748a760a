package com.belvirex.basic.arch.mvvm;

import androidx.databinding.BaseObservable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The root fragment a BaseActivity loads into its container: VM is its view model, TM the data
 * type it shows.
 */
public abstract class BaseFragment<VM extends BaseObservable & IViewModel, TM> extends SupportFragment {
}
