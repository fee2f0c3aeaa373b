package com.extra.iconshape;

/**
 * The data binding mapper of the com.extra.iconshape module, which has no layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
