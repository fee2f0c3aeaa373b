package com.da.config;

/**
 * The data binding mapper of the com.da.config module, which has no layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
