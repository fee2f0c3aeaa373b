package com.welrovan.select;

/**
 * The data binding mapper of the com.welrovan.select module, which has no layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
