package com.welrovan.editlib;

/**
 * The data binding mapper of the com.welrovan.editlib module, which has no layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
